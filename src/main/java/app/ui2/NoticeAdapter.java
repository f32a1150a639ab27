/*
 * Shows notices in a RecyclerView, with one extra progress row while another page is expected. The
 * adapter reads straight from the noticeList it was given, so whoever adds to that list must
 * notify it. addLoadingItem appends an empty Notice and sets loading, after which getItemViewType
 * reports the last position as type 9 and every other position as type 1. onCreateViewHolder
 * builds a NoticeViewHolder for type 1 and a ProgressViewHolder for any other type, and
 * onBindViewHolder fills only NoticeViewHolders.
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

import app.callbacks.AppClickListener;

import java.util.ArrayList;
import java.util.Date;

import app.model.Notice;

public final class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * True while the last list entry is the placeholder from addLoadingItem; LoadNoticesCallback
     * sets it back to false.
     */
    public boolean loading;
    public final hg.l_2<Notice, kotlin.Unit> itemClick;
    public final ArrayList<Notice> noticeList;

    public NoticeAdapter(Context context, ArrayList noticeList, hg.l_2<Notice, kotlin.Unit> itemClick) {
        this.context = context;
        this.noticeList = noticeList;
        this.itemClick = itemClick;
    }

    @Override
    public final int getItemCount() {
        return this.noticeList.size();
    }

    // View type 9 marks the trailing progress row added by addLoadingItem
    @Override
    public final int getItemViewType(int i) {
        // With 5 items and loading true, position 4 is type 9 and positions 0 to 3 are type 1;
        // with loading false, all five are type 1.
        return (i != this.noticeList.size() - 1 || !this.loading) ? 1 : 9;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder b0Var, int i) {
        // Progress rows still fetch their Notice from the list but are not bound, because their
        // holder is not a NoticeViewHolder.
        NoticeViewHolder noticeViewHolder;
        if (b0Var instanceof NoticeViewHolder) {
            noticeViewHolder = (NoticeViewHolder) b0Var;
        } else {
            noticeViewHolder = null;
        }
        Object obj = this.noticeList.get(i);
        Notice notice = (Notice) obj;
        if (noticeViewHolder != null) {
            noticeViewHolder.titleView.setText(notice.title);
            TextView textView = noticeViewHolder.contentView;
            // Content is capped at four lines in the list view of a notice.
            textView.setMaxLines(4);
            textView.setText(notice.content);
            noticeViewHolder.imageView.setImageResource(R.drawable.ic_setting_notice);
            View view = noticeViewHolder.itemView;
            // The click listener is replaced on every bind, so a recycled row reports the notice
            // now bound to it.
            view.setOnClickListener(new AppClickListener(noticeViewHolder, 9, notice));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        if (i == 1) {
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.listitem_help, recyclerView, false);
            ViewGroup viewGroup;
            if (inflate instanceof ViewGroup) {
                viewGroup = (ViewGroup) inflate;
            } else {
                viewGroup = null;
            }
            // The custom typeface is applied only when one is loaded and the inflated root is a
            // ViewGroup.
            if (!(App.customTypeface == null || viewGroup == null)) {
                MainActivity.Companion mainHelper = MainActivity.Companion;
                Typeface typeface = App.customTypeface;
                MainActivity.Companion.applyTypeface(mainHelper, viewGroup, typeface);
            }
            View view = inflate;
            return new NoticeViewHolder(view, this.itemClick);
        }
        // Any type other than 1, such as the progress type 9, inflates the progress layout.
        View inflate2 = androidx.recyclerview.widget.k_2.c(this.context, R.layout.listitem_progress, recyclerView, false, "from(context).inflate(R.…_progress, parent, false)");
        return new ProgressViewHolder(inflate2);
    }

    public final void addLoadingItem() {
        // Must be set before the placeholder is added so getItemViewType reports the new last row as type 9.
        this.loading = true;
        // The placeholder uses empty strings and the current date so it can sit in the same list
        // as real notices.
        this.noticeList.add(new Notice("", "", "", "", "", new Date()));
        notifyItemInserted(this.noticeList.size() - 1);
    }

    public static final class NoticeViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_TYPE = 0;
        public final View itemView;
        public final hg.l_2<Notice, kotlin.Unit> itemClick;
        public final ImageView imageView;
        public final TextView titleView;
        public final TextView contentView;

        /**
         * Title, content and image views are looked up once here, so each bind reuses them instead
         * of searching the row again.
         */
        public NoticeViewHolder(View view, hg.l_2<? super Notice, kotlin.Unit> function1) {
            super(view);
            this.itemView = view;
            this.itemClick = (hg.l_2<Notice, kotlin.Unit>) function1;
            this.titleView = (TextView) view.findViewById(R.id.listitem_help_title);
            this.contentView = (TextView) view.findViewById(R.id.listitem_help_content);
            this.imageView = (ImageView) view.findViewById(R.id.listitem_help_image);
        }
    }

    public static final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View view) {
            super(view);
        }
    }
}
