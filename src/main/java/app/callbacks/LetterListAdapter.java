/*
 * Shows a list of letters as RecyclerView items and can append a loading row at the end.
 * showLoading adds an empty placeholder Message to the shared list and sets showingLoading, which
 * makes getItemViewType report type 9 for the last position so onCreateViewHolder builds a
 * progress row; hideLoading removes that last item again. Letter rows are bound by
 * LetterViewHolder, which reads the adapter's viewMode and selecting fields to choose cover, lock
 * and checkbox states; a message whose userId is still empty is fetched before it is shown.
 */
package app.callbacks;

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

import app.callback3.LuvdaHelpers;
import app.model.Message;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public final class LetterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public boolean showingLoading;
    public ArrayList<Message> messages;
    public final hg.l_2<Message, kotlin.Unit> onItemClick;
    public boolean selecting;
    public int viewMode;
    public final Context context;

    /**
     * The list is stored as given, not copied, so the placeholder added and removed by showLoading
     * and hideLoading also appears in the caller's list.
     */
    public LetterListAdapter(final Context context, final ArrayList<Message> messageList, final hg.l_2<? super Message, kotlin.Unit> onItemClick) {
        this.context = context;
        this.messages = messageList;
        this.onItemClick = (hg.l_2<Message, kotlin.Unit>) onItemClick;
    }

    @Override
    public final int getItemCount() {
        return this.messages.size();
    }

    @Override
    public final int getItemViewType(final int i) {
        // the trailing placeholder item shows the progress row while loading
        if (i == this.messages.size() - 1 && this.showingLoading) {
            return 9;
        }
        return 1;
    }

    public static final class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(final View view) {
            super(view);
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder b0Var, final int i) {
        Object messageObj = this.messages.get(i);
        final Message message = (Message) messageObj;
        // Messages with an empty messageId are left unbound, and a ProgressViewHolder is skipped
        // by the instanceof check.
        if (message.messageId.length() > 0) {
            LetterViewHolder letterViewHolder = b0Var instanceof LetterViewHolder ? (LetterViewHolder) b0Var : null;
            if (letterViewHolder != null) {
                // A message without a userId is fetched first, with a CouponSaveCallback holding
                // this holder and message; bind() is only called directly when userId is set.
                if (message.userId.length() == 0) {
                    message.fetch(new CouponSaveCallback(letterViewHolder, message));
                } else {
                    letterViewHolder.bind(message);
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int i) {
        RecyclerView.ViewHolder holder;
        // Any view type other than 1, including 9, gets the progress layout.
        if (i == 1) {
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.listitem_letter, parent, false);
            ViewGroup viewGroup2 = inflate instanceof ViewGroup ? (ViewGroup) inflate : null;
            // The custom typeface is applied to the inflated row only when one is loaded and the
            // row root is a ViewGroup.
            if (App.customTypeface != null) {
                if (viewGroup2 != null) {
                    MainActivity.Companion companion = MainActivity.Companion;
                    Typeface customTypeface = App.customTypeface;
                    MainActivity.Companion.applyTypeface(companion, viewGroup2, customTypeface);
                }
            }
            final hg.l_2<Message, kotlin.Unit> onItemClick = this.onItemClick;
            final LetterViewHolder letterViewHolder = new LetterViewHolder(this, inflate, onItemClick);
            holder = letterViewHolder;
        } else {
            final View progressView = androidx.recyclerview.widget.k_2.c(this.context, R.layout.listitem_progress, parent, false,
                    "from(context).inflate(R.\u2026_progress, parent, false)");
            final ProgressViewHolder progressViewHolder = new ProgressViewHolder(progressView);
            holder = progressViewHolder;
        }
        return holder;
    }

    /**
     * Each call adds one placeholder, while hideLoading removes only one, so calls need to be
     * paired.
     */
    public final void showLoading() {
        this.showingLoading = true;
        this.messages.add(new Message(""));
        notifyItemInserted(this.messages.size() - 1);
    }

    public final void hideLoading() {
        // Does nothing unless loading is showing; the lastIndex check keeps an emptied list from
        // throwing.
        if (this.showingLoading) {
            this.showingLoading = false;
            final int lastIndex = this.messages.size() - 1;
            if (lastIndex >= 0) {
                this.messages.remove(lastIndex);
                notifyItemRemoved(lastIndex);
            }
        }
    }

    /**
     * Nested type of [LetterListAdapter].
     */
    public static final class LetterViewHolder extends RecyclerView.ViewHolder {

        public final LetterListAdapter adapter;
        public final View itemView;
        public final hg.l_2<Message, kotlin.Unit> onItemClick;
        public final ImageView lockImage;
        public final ImageView letterImage;
        public final TextView monthText;
        public final ImageView checkImage;
        public static final int DEFAULT_ID = 0;

        public LetterViewHolder(final LetterListAdapter adapter, final View itemView, final hg.l_2<? super Message, kotlin.Unit> onItemClick) {
            super(itemView);
            this.adapter = adapter;
            this.itemView = itemView;
            this.onItemClick = (hg.l_2<Message, kotlin.Unit>) onItemClick;
            this.lockImage = (ImageView) itemView.findViewById(R.id.list_letter_lockimage);
            this.letterImage = (ImageView) itemView.findViewById(R.id.list_letter_image);
            this.monthText = (TextView) itemView.findViewById(R.id.list_letter_month);
            this.checkImage = (ImageView) itemView.findViewById(R.id.list_letter_checkimage);
        }

        public final void bind(final Message message) {
            // Checkboxes appear only when viewMode is 2 and selecting is on; isTemp picks the on
            // or off icon.
            if ((this.adapter).viewMode == 2 && (this.adapter).selecting) {
                this.checkImage.setVisibility(View.VISIBLE);
                this.checkImage.setImageResource(message.isTemp ? R.drawable.ic_checkbox_on : R.drawable.ic_checkbox_off);
            } else {
                this.checkImage.setVisibility(android.view.View.INVISIBLE);
            }
            // Formats as abbreviated month and two-digit day in US English, whatever the device
            // locale.
            final DateFormat monthFormat = new SimpleDateFormat("MMM dd", Locale.US);
            this.monthText.setText(monthFormat.format(message.mDate));
            // In viewMode 2 every letter shows the closed cover without a lock, regardless of read
            // state.
            if (((this.adapter).viewMode) == 2) {
                this.lockImage.setVisibility(android.view.View.INVISIBLE);
                this.letterImage.setImageResource(R.drawable.ic_letter_cover);
            }
            else if (!message.isRead) {
                this.letterImage.setImageResource(R.drawable.ic_letter_cover);
                final String userid = message.userId;
                MainActivity.Companion companion = MainActivity.Companion;
                // The lock shows only on unread letters from the other user whose openDelay is
                // greater than today's key from dateToDayKey; the current user's own letters never
                // show it.
                if (!Objects.equals(userid, MainActivity.Companion.getUserId()) && message.openDelay > LuvdaHelpers.CommonUtils.dateToDayKey(LuvdaHelpers.CommonUtils.currentDate(), false)) {
                    this.lockImage.setVisibility(View.VISIBLE);
                } else {
                    this.lockImage.setVisibility(android.view.View.INVISIBLE);
                }
            }
            else {
                this.lockImage.setVisibility(android.view.View.INVISIBLE);
                this.letterImage.setImageResource(R.drawable.ic_letter_coveropen);
            }
            // The listener is rebuilt on each bind so a recycled row dispatches the message it now
            // shows.
            this.itemView.setOnClickListener(new ListClickDispatcher(this, 3, message));
        }
    }
}
