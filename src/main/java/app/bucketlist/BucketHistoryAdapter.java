/*
 * Shows bucket history entries as a single-choice list. Each row has a radio icon, the author's
 * nickname and the entry's date and time. The adapter keeps the list reference it was given and
 * the selected position. onCreateViewHolder builds HistoryViewHolders that point back to this
 * adapter. onBindViewHolder fills each row and gives it a BucketItemClickListener, which moves the
 * selection and redraws the list. The constructor stores the list without copying it, so later
 * changes to that list appear after the next refresh.
 */
package app.bucketlist;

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

import app.model.BucketHistory;
import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class BucketHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Position of the row drawn with the on icon; every other row gets the off icon. Nothing here
     * keeps it within the list's range.
     */
    public int selectedIndex;
    public ArrayList<BucketHistory> items;

    public BucketHistoryAdapter(Context context, ArrayList<BucketHistory> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row uses the same layout, so the type is a constant and onCreateViewHolder ignores
        // viewType.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder historyViewHolder;
        // Holders of any other class are left unbound.
        if (holder instanceof HistoryViewHolder) {
            historyViewHolder = (HistoryViewHolder)holder;
        } else {
            historyViewHolder = null;
        }
        if (historyViewHolder != null) {
            // Reads through the holder's own adapter reference, which is this adapter for every
            // holder made by onCreateViewHolder.
            Object item = historyViewHolder.adapter.items.get(position);
            Intrinsics.checkNotNullExpressionValue(item, "adapter.backupList[index]");
            BucketHistory favoriteItem = (BucketHistory)item;
            historyViewHolder.radioIcon.setImageResource(historyViewHolder.adapter.selectedIndex == position ? R.drawable.ic_radio_on : R.drawable.ic_radio_off);
            TextView nameView = historyViewHolder.nameView;
            String userId = favoriteItem.muserid;
            MainActivity.Companion companion = MainActivity.Companion;
            // Shows the local nickname only when muserid equals the current user id; any other id,
            // including null, is shown as the partner.
            nameView.setText(Intrinsics.areEqual(userId, MainActivity.Companion.getUserId()) ? MainActivity.myNickname : MainActivity.partnerNickname);
            TextView dateView = historyViewHolder.dateView;
            Date date = favoriteItem.mdate;
            Context context = historyViewHolder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            Intrinsics.checkNotNullParameter(date, "date");
            // Both formats follow the device locale, and the time format also follows the
            // 12/24-hour setting. The text is the medium date, a space, then the time.
            DateFormat dateFormat = android.text.format.DateFormat.getMediumDateFormat(context);
            DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
            dateView.setText(dateFormat.format(date) + " " + timeFormat.format(date));
            // A new listener is set on every bind, so a recycled row always carries the position
            // it was last bound to.
            historyViewHolder.itemView.setOnClickListener(new BucketItemClickListener(historyViewHolder, position));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup viewGroup;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_buckethistory, parent, false);
        if (view instanceof ViewGroup) {
            viewGroup = (ViewGroup)view;
        } else {
            viewGroup = null;
        }
        // The custom typeface is applied only when one is set and the row root is a ViewGroup.
        if (App.customTypeface != null && viewGroup != null) {
            MainActivity.Companion companion = MainActivity.Companion;
            Typeface typeface = App.customTypeface;
            Intrinsics.checkNotNull(typeface);
            MainActivity.Companion.applyTypeface(companion, viewGroup, typeface);
        }
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new HistoryViewHolder(this, view);
    }
    /**
     * Looks up the three row views once per holder, so binding does not search the hierarchy
     * again.
     */
    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final BucketHistoryAdapter adapter;
        public final View itemView;
        public final ImageView radioIcon;
        public final TextView nameView;
        public final TextView dateView;

        public HistoryViewHolder(BucketHistoryAdapter adapter, View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.adapter = adapter;
            this.itemView = itemView;
            this.radioIcon = (ImageView)itemView.findViewById(R.id.list_buckethistory_radio);
            this.nameView = (TextView)itemView.findViewById(R.id.list_buckethistory_name);
            this.dateView = (TextView)itemView.findViewById(R.id.list_buckethistory_date);
        }

    }

}
