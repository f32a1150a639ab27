/*
 * Shows a list of HelpItem rows, each with a title, content limited to four lines, and one fixed
 * image for every row. onCreateViewHolder inflates the row layout, applies App.customTypeface to
 * it when one is set, and passes the adapter's click function to the new HelpViewHolder.
 * onBindViewHolder fills the row from helpList and attaches an AppClickListener that holds the
 * holder and the item.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;

import app.model.HelpItem;

import app.callbacks.AppClickListener;

import ig.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import java.util.ArrayList;

public final class HelpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Final reference, but the list itself can still change. getItemCount and onBindViewHolder
     * read it at the time of each call.
     */
    public final ArrayList<HelpItem> helpList;
    public final Function1<HelpItem, Unit> onItemClick;

    public static final class HelpViewHolder extends RecyclerView.ViewHolder {
        public static final int defaultViewType;
        public final Function1<HelpItem, Unit> onItemClick;
        public final TextView title;
        public final TextView content;
        public final ImageView image;
        public final View itemView;

        public HelpViewHolder(View viewIn, Function1<? super HelpItem, Unit> itemClick) {
            super(viewIn);
            Intrinsics.e(itemClick, "itemClick");
            itemView = viewIn;
            onItemClick = (Function1<HelpItem, Unit>) itemClick;
            title = (TextView) itemView.findViewById(R.id.listitem_help_title);
            content = (TextView) itemView.findViewById(R.id.listitem_help_content);
            image = (ImageView) itemView.findViewById(R.id.listitem_help_image);
        }

        static {
            defaultViewType = 0;
        }
    }

    public HelpAdapter(Context context, ArrayList<HelpItem> helpList,
                       Function1<? super HelpItem, Unit> helpClick) {
        Intrinsics.e(context, "context");
        Intrinsics.e(helpList, "helpList");
        this.context = context;
        this.helpList = helpList;
        onItemClick = (Function1<HelpItem, Unit>) helpClick;
    }

    @Override
    public int getItemViewType(int i) {
        // A single view type for all rows, so onCreateViewHolder ignores its viewType argument.
        return 1;
    }

    @Override
    public int getItemCount() {
        return helpList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        HelpViewHolder holder = (HelpViewHolder) vh;
        Object item = helpList.get(i);
        Intrinsics.d(item, "helpList[position]");
        HelpItem helpItem = (HelpItem) item;
        holder.title.setText(helpItem.title);
        // The line limit is set on every bind, so a recycled row never keeps an earlier setting.
        holder.content.setMaxLines(4);
        holder.content.setText(helpItem.content);
        // The same drawable is used for every item; HelpItem supplies no image.
        holder.image.setImageResource(R.drawable.ic_setting_video);
        // A new listener is made per bind, so a recycled row reacts to its current item and not an
        // earlier one.
        holder.itemView.setOnClickListener(new AppClickListener(holder, 8, helpItem));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        Intrinsics.e(recyclerView, "parent");
        LayoutInflater inflater = LayoutInflater.from(context);
        // The parent is passed for layout parameters, and false leaves attaching the row to the
        // RecyclerView.
        View view = inflater.inflate(R.layout.listitem_help, recyclerView, false);

        // The typeface can only be applied to a ViewGroup root; any other root view skips that
        // step.
        ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
        // The typeface is applied once per created holder, not per bind, so rebinding a recycled
        // row does not repeat the work.
        if (App.customTypeface != null && viewGroup != null) {
            MainActivity.Companion companion = MainActivity.Companion;
            Typeface typeface = App.customTypeface;
            Intrinsics.b(typeface);
            MainActivity.Companion.applyTypeface(companion, viewGroup, typeface);
        }

        Intrinsics.d(view, "view");
        // The holder receives the adapter's onItemClick, so every row shares one click function.
        return new HelpViewHolder(view, onItemClick);
    }
}
