/*
 * RecyclerView adapter that shows PublicContent titles. onCreateViewHolder inflates
 * listitem_publiccontents, applies the custom typeface when one is set, and passes the
 * constructor's click function to the new holder. onBindViewHolder writes the content's title and
 * attaches an AppClickListener built from the holder, code 3 and that content. The list size and
 * the items are read from the contents field on each call.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.PublicContent;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;

import java.util.ArrayList;

public final class PublicContentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * This field is not final. After it is replaced or changed, RecyclerView shows the new data
     * only once it is notified.
     */
    public ArrayList<PublicContent> contents;
    public final hg.l_2<String, kotlin.Unit> onItemClick;

    @Override
    public final int getItemCount() {
        return this.contents.size();
    }

    @Override
    public final int getItemViewType(int viewType) {
        // Every position uses view type 1, and onCreateViewHolder ignores the type.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Object object = this.contents.get(position);

        ig.h_2.d(object, "contents[position]");
        PublicContent content = (PublicContent) object;
        PublicContentViewHolder holder;
        // A holder of any other class is left unbound instead of causing a failed cast.
        if (viewHolder instanceof PublicContentViewHolder) {
            holder = (PublicContentViewHolder) viewHolder;
        } else {
            holder = null;
        }
        if (holder != null) {
            holder.titleView.setText(content.title);
            View rootView = holder.rootView;
            // A new listener is set on each bind, replacing the one from the item this recycled
            // view showed before.
            rootView.setOnClickListener(new AppClickListener(holder, 3, content));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ig.h_2.e(parent, "parent");
        // Inflating with attachToRoot false uses the parent's layout params and leaves attaching
        // to RecyclerView.
        View view = LayoutInflater.from(this.context).inflate(R.layout.listitem_publiccontents, (ViewGroup) parent, false);
        ViewGroup container = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (App.customTypeface != null && container != null) {
            MainActivity.Companion companion = MainActivity.Companion;
            Typeface typeface = App.customTypeface;
            ig.h_2.b(typeface);
            MainActivity.Companion.applyTypeface(companion, container, typeface);
        }
        ig.h_2.d(view, "view");
        hg.l_2<String, kotlin.Unit> onItemClick = this.onItemClick;
        return new PublicContentViewHolder(view, onItemClick);
    }

    /**
     * View 객체를 저장하기 위한 저장소 역할을 하는 클래스
     */
    public static final class PublicContentViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final TextView titleView;
        public final hg.l_2<String, kotlin.Unit> onClick;

        /**
         * The click function must not be null; it is stored for the listeners built at bind time.
         */
        public PublicContentViewHolder(View rootView, hg.l_2<? super String, kotlin.Unit> onClick) {

            super(rootView);
            ig.h_2.e(onClick, "itemClick");

            this.rootView = rootView;
            this.onClick = (hg.l_2<String, kotlin.Unit>) onClick;
            // The title view is looked up once per holder and reused for every bind.
            this.titleView = (TextView) rootView.findViewById(R.id.publiccontents_list_title);

        }
    }

    public PublicContentsAdapter(Context context, ArrayList<PublicContent> contents, hg.l_2<? super String, kotlin.Unit> onItemClick) {
        super();
        ig.h_2.e(context, "context");
        ig.h_2.e(contents, "contents");

        this.context = context;
        this.contents = contents;
        this.onItemClick = (hg.l_2<String, kotlin.Unit>) onItemClick;
    }
}
