/*
 * Binds Receipt entries to rows built from listitem_receipt. Each row shows the date in the
 * device's medium date format, the title, and the count, which is passed to l_2.m with the "%+d"
 * pattern. Rows have no click listener, and every row uses one view type. The view lookups are
 * done once per holder in ReceiptViewHolder, so binding only sets text.
 */
package app.market.callback;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;

import app.model.Receipt;

import java.util.ArrayList;
import java.util.Date;

/**
 * RecyclerView adapter that displays a list of Receipt items in the market receipt page.
 * Each row shows the formatted date, the title, and the signed count.
 * No click action is attached to items.
 */
public final class ReceiptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    public final Context context;
    /**
     * Not final, so the list can be swapped; the count and the bind methods read the current one.
     */
    @NonNull
    public ArrayList<Receipt> historyList;

    public ReceiptAdapter(@NonNull final Context context, @NonNull final ArrayList<Receipt> historyList) {
        this.context = context;
        this.historyList = historyList;
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type, and viewType is ignored when creating holders.
        return 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Receipt receipt = historyList.get(position);

        // onCreateViewHolder only makes ReceiptViewHolder, so every holder here passes this check.
        if (holder instanceof ReceiptViewHolder) {
            final ReceiptViewHolder viewHolder = (ReceiptViewHolder) holder;
            final TextView dateView = viewHolder.dateText;
            final Date date = receipt.mdate;
            final Context itemContext = viewHolder.itemView.getContext();
            // getMediumDateFormat follows the user's locale and date settings, so the same Date
            // can read differently on different devices.
            final String formattedDate = DateFormat.getMediumDateFormat(itemContext).format(date);
            dateView.setText(formattedDate);
            viewHolder.contentText.setText(receipt.title);
            final TextView beenView = viewHolder.beenText;
            // "%+d" always prints a sign: a count of 5 gives "+5", -3 gives "-3", and 0 gives
            // "+0".
            androidx.appcompat.widget.l_2.m(new Object[]{receipt.count}, 1, "%+d", "format(this, *args)", beenView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_receipt, parent, false);
        if (App.customTypeface != null && view instanceof ViewGroup) {
            MainActivity.Companion.applyTypeface(MainActivity.Companion, (ViewGroup) view, App.customTypeface);
        }

        return new ReceiptViewHolder(view);
    }

    public static final class ReceiptViewHolder extends RecyclerView.ViewHolder {

        public final View itemView;
        public final TextView dateText, contentText, beenText;

        /**
         * The lookups run once per holder, so recycled rows reuse the same view references.
         */
        public ReceiptViewHolder(@NonNull View view) {
            super(view);
            itemView = view;

            dateText = view.findViewById(R.id.list_receipt_date);
            contentText = view.findViewById(R.id.list_receipt_content);
            beenText = view.findViewById(R.id.list_receipt_been);
        }
    }
}
