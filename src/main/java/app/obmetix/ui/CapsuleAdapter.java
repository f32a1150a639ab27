/*
 * Binds ObmeTix capsules to a RecyclerView, with an optional progress row as the last entry.
 * getItemViewType returns 9 for that entry while hasLoadingFooter is set, and onCreateViewHolder
 * builds a CapsuleViewHolder for 0 and a ProgressViewHolder for anything else. onBindViewHolder
 * fills capsule rows only, choosing the icon and date text by where the current date falls against
 * sdate and edate. addLoadingFooter sets the flag here, and the list callbacks in this package
 * clear it.
 */
package app.obmetix.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;

import java.util.ArrayList;
import java.util.Date;

import app.callback3.LuvdaHelpers;
import app.callbacks.AppClickListener;
import app.model.ObmeTix;

/**
 * Lists capsules, each with a status icon and a date line. While more pages may exist, the last
 * item is a placeholder ObmeTix with an empty id, shown as a progress row.
 */
public final class CapsuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final hg.l_2<ObmeTix, kotlin.Unit> onItemClick;

    public boolean hasLoadingFooter;
    /**
     * Held as passed in, not copied, so entries the caller adds show up after a notify call.
     */
    public ArrayList<ObmeTix> capsules;

    public CapsuleAdapter(Context context, ArrayList<ObmeTix> capsuleList, hg.l_2<ObmeTix, kotlin.Unit> onItemClick) {
        super();
        this.context = context;
        this.capsules = capsuleList;
        this.onItemClick = onItemClick;
    }

    /**
     * Example: with 10 capsules plus a footer the size is 11, and only position 10 returns 9; with
     * the flag cleared every position returns 0.
     */
    @Override
    public int getItemViewType(int position) {
        // 9 marks the trailing loading footer, 0 a capsule row.
        return position == (capsules.size() - 1) && hasLoadingFooter ? 9 : 0;
    }

    /**
     * Type 0 inflates listitem_obmetix and applies App.customTypeface when it is set and the root
     * is a ViewGroup; any other type gets a progress row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == CapsuleViewHolder.capsuleType) {
            View view = LayoutInflater.from(context).inflate(R.layout.listitem_obmetix, parent, false);
            if (view instanceof ViewGroup && App.customTypeface != null) {
                MainActivity.Companion.applyTypeface(MainActivity.Companion, (ViewGroup) view, App.customTypeface);
            }
            holder = new CapsuleViewHolder(view, onItemClick);
        }
        else {
            View view = androidx.recyclerview.widget.k_2.c(context, R.layout.listitem_progress, parent, false, "from(context).inflate(R.…_progress, parent, false)");
            holder = new ProgressViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < 0 || position >= capsules.size()) {
            return;
        }

        ObmeTix capsule = capsules.get(position);
        ObmeTix item = capsule;
        boolean valid = item.id.length() > 0;

        // The footer placeholder has an empty id, so it is left unbound.
        if (!valid) {
            return;
        }

        CapsuleViewHolder holder2 = (holder instanceof CapsuleViewHolder ? (CapsuleViewHolder)holder : null);
        if (holder2 == null) {
            return;
        }

        String str2 = item.id;

        if (!pg.h_2.X(str2)) {
            holder2.contentCount.setText(String.valueOf(item.contentcount));
            holder2.title.setText(item.title);

            Date currentDate = LuvdaHelpers.CommonUtils.currentDate();
            String dateText = "";
            // Before sdate the capsule is waiting and shows its start date; after edate it is open
            // and shows its end date; otherwise it is closed. A current date equal to either bound
            // counts as closed, since the other two cases need a strict comparison.
            if (currentDate.compareTo(item.sdate) < 0) {
                holder2.image.setImageResource(R.drawable.ic_capsule_waiting);
                dateText = holder2.itemView.getContext().getString(R.string.obmetix_ready) + ", ~ " + LuvdaHelpers.CommonUtils.formatDate(item.sdate, "yyyy.MM.dd");
            }
            else if (currentDate.compareTo(item.edate) > 0) {
                holder2.image.setImageResource(R.drawable.ic_capsule_open);
                dateText = holder2.itemView.getContext().getString(R.string.obmetix_unseal) + ", " + LuvdaHelpers.CommonUtils.formatDate(item.edate, "yyyy.MM.dd") + " ~";
            }
            else {
                holder2.image.setImageResource(R.drawable.ic_capsule_close);
                // A closed capsule with a count of 0 or less shows the seal-failed text without a
                // date.
                if (item.contentcount <= 0) {
                    dateText = holder2.itemView.getContext().getString(R.string.obmetix_sealfail);
                }
                else {
                    dateText = holder2.itemView.getContext().getString(R.string.obmetix_seal) + ", ~ " + LuvdaHelpers.CommonUtils.formatDate(item.edate, "yyyy.MM.dd");
                }
            }
            holder2.dateText.setText(dateText);

            // A new listener is attached on every bind, so a recycled row acts on the capsule it
            // now shows.
            holder2.itemView.setOnClickListener(new AppClickListener(holder2, 7, item));
        }
    }

    @Override
    public int getItemCount() {
        return capsules.size();
    }

    /**
     * Appends an empty-id ObmeTix and reports it at the last index; with 10 capsules it lands at
     * index 10, which getItemViewType maps to 9.
     */
    public final void addLoadingFooter() {
        hasLoadingFooter = true;
        this.capsules.add(new ObmeTix(""));
        this.notifyItemInserted(this.capsules.size() - 1);
    }

    public static final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View view) {
            super(view);
        }
    }

    public static final class CapsuleViewHolder extends RecyclerView.ViewHolder {

        /**
         * Equals the 0 that getItemViewType returns for capsule rows, which onCreateViewHolder
         * matches against.
         */
        public static final int capsuleType = 0;

        public final View itemView;
        public final hg.l_2<ObmeTix, kotlin.Unit> onItemClick;

        public final ImageView image;
        public final TextView contentCount;
        public final TextView title;
        public final TextView dateText;

        public CapsuleViewHolder(View itemView, hg.l_2<ObmeTix, kotlin.Unit> onItemClick) {
            super(itemView);
            this.itemView = itemView;
            this.onItemClick = onItemClick;

            image = itemView.findViewById(R.id.list_obmetix_image);
            contentCount = itemView.findViewById(R.id.list_obmetix_contentcount);
            title = itemView.findViewById(R.id.list_obmetix_title);
            dateText = itemView.findViewById(R.id.list_obmetix_date);
        }
    }
}
