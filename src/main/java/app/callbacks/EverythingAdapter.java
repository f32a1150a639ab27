/*
 * Shows chat messages as question cards in a RecyclerView. Each card shows a title, a date, both
 * partners' profile images and both partners' answers. getItemViewType picks an owner layout for
 * the current user's items and a guest layout for the partner's; when loadingFooter is set, it
 * picks a progress row for the last position. onCreateViewHolder inflates the layout for that type
 * and applies App.customTypeface when it is set. onBindViewHolder fills an EverythingViewHolder,
 * choosing from the item's author which answer (extra1 or extra2) goes on each side and which info
 * line to show. Profile image URIs are read from static fields on MainActivity at bind time.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ChatMessage;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class EverythingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The footer takes the place of the last list entry rather than adding a row, so getItemCount
     * is unchanged and that entry's message is not shown while this is true.
     */
    public boolean loadingFooter;
    public hg.l_2<? super String, kotlin.Unit> onSelected;
    public final Context context;
    /**
     * The adapter keeps the caller's list reference itself, so later changes to that list show up
     * once the adapter is notified.
     */
    public ArrayList<ChatMessage> items;

    public EverythingAdapter(@org.jetbrains.annotations.NotNull()
    Context context, @org.jetbrains.annotations.NotNull()
    ArrayList<ChatMessage> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    // 1: own item, 2: partner's item, 9: loading footer
    @Override
    public final int getItemViewType(int position) {
        // Example: with 5 items and loadingFooter true, position 4 returns 9. Position 0 returns 1
        // if its userId equals the current user id, else 2. A null userId compares unequal to a
        // non-null current id and gives 2.
        int size = items.size();
        int viewType = 1;
        if (position == size - 1 && loadingFooter) {
            viewType = 9;
        } else {
            String userId = items.get(position).userId;
            if (!Objects.equals(userId, MainActivity.Companion.getUserId())) {
                viewType = 2;
            }
        }
        return viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is read even at the footer position; that position gets a ProgressViewHolder,
        // which fails the instanceof check below, so nothing is bound.
        ChatMessage item = items.get(position);
        // Items with an empty msgId are skipped entirely, and their holder is not touched.
        if (item.msgId.length() > 0) {
            EverythingViewHolder viewHolder;
            if (holder instanceof EverythingViewHolder) {
                viewHolder = (EverythingViewHolder) holder;
            } else {
                viewHolder = null;
            }
            if (viewHolder != null) {
                boolean isMine = Objects.equals(item.userId, MainActivity.Companion.getUserId());
                // This bundled resource URI is the fallback whenever the relevant profile image
                // string is empty.
                String loverUri = "res:///2131689478";
                if (isMine) {
                    if (MainActivity.myProfileImage.length() != 0) {
                        viewHolder.profileImage.setImageURI(MainActivity.myProfileImage);
                    } else {
                        viewHolder.profileImage.setImageURI("res:///2131689478");
                    }
                } else if (MainActivity.partnerProfileImage.length() != 0) {
                    viewHolder.profileImage.setImageURI(MainActivity.partnerProfileImage);
                } else {
                    viewHolder.profileImage.setImageURI("res:///2131689478");
                }
                // findViewById returns null when the inflated layout has no comment_heart view;
                // when the view is present it is always hidden.
                ImageView heart = viewHolder.heartIcon;
                if (heart != null) {
                    heart.setVisibility(View.INVISIBLE);
                }
                viewHolder.titleText.setText(item.content);
                TextView dateView = viewHolder.dateText;
                Date date = item.date;
                // A new formatter is built on each bind, using a two-digit year, month and day,
                // then 24-hour time, in the default locale.
                String formatted = new SimpleDateFormat("yy.MM.dd HH:mm", Locale.getDefault()).format(date);
                dateView.setText(formatted);
                // myProfileImage always shows the current user and loverProfileImage always shows
                // the partner, whoever wrote the item.
                if (MainActivity.myProfileImage.length() == 0) {
                    viewHolder.myProfileImage.setImageURI("res:///2131689478");
                } else {
                    viewHolder.myProfileImage.setImageURI(MainActivity.myProfileImage);
                }
                // Each side always shows its own person's answer. The viewer's side shows
                // extra1 (the writer's answer) on own items and extra2 otherwise; the partner's side gets
                // the other one.
                viewHolder.myAnswerText.setText(Objects.equals(item.userId, MainActivity.Companion.getUserId())
                        ? item.extra1 : item.extra2);
                if (MainActivity.partnerProfileImage.length() != 0) {
                    loverUri = MainActivity.partnerProfileImage;
                }
                viewHolder.loverProfileImage.setImageURI(loverUri);
                viewHolder.loverAnswerText.setText(Objects.equals(item.userId, MainActivity.Companion.getUserId())
                        ? item.extra2 : item.extra1);
                // Info line: invite to answer when the viewer has not answered, or note the partner hasn't
                if (Objects.equals(item.userId, MainActivity.Companion.getUserId())) {
                    if (item.extra1.length() != 0) {
                        if (item.extra2.length() == 0) {
                            viewHolder.infoText.setVisibility(View.VISIBLE);
                            viewHolder.infoText.setText(R.string.v120_cardbalance2);
                        } else {
                            viewHolder.infoText.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.infoText.setVisibility(View.VISIBLE);
                        viewHolder.infoText.setText(R.string.v120_joinexeverything);
                    }
                } else if (item.extra2.length() != 0) {
                    if (item.extra1.length() == 0) {
                        viewHolder.infoText.setVisibility(View.VISIBLE);
                        viewHolder.infoText.setText(R.string.v120_cardbalance2);
                    } else {
                        viewHolder.infoText.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.infoText.setVisibility(View.VISIBLE);
                    viewHolder.infoText.setText(R.string.v120_joinexeverything);
                }
                // Long-press handling is attached only to the viewer's own cards; the profile
                // click below is attached to every card.
                if (Objects.equals(item.userId, MainActivity.Companion.getUserId())) {
                    viewHolder.cardParent.setOnLongClickListener(new ChatLongClickListener(item, viewHolder));
                }
                viewHolder.profileImage.setOnClickListener(new AppClickListener(item, viewHolder));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup group = null;
        RecyclerView.ViewHolder holder;
        // Any type other than 1 or 2 gets the progress layout; getItemViewType produces only 9 for
        // that case.
        if (viewType != 1) {
            if (viewType != 2) {
                View view = LayoutInflater.from(context).inflate(R.layout.listitem_progress, parent, false);
                // The footer reuses LetterListAdapter's ProgressViewHolder, which is why
                // onBindViewHolder must check the holder type.
                holder = new LetterListAdapter.ProgressViewHolder(view);
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.listitem_everything_guest, parent, false);
                if (view instanceof ViewGroup) {
                    group = (ViewGroup) view;
                }
                // The typeface is applied to the whole inflated tree, and only when the root is a
                // ViewGroup and a custom typeface is loaded.
                if (App.customTypeface != null && group != null) {
                    Typeface typeface = App.customTypeface;
                    MainActivity.Companion.applyTypeface(MainActivity.Companion, group, typeface);
                }
                holder = new EverythingViewHolder(this, view);
            }
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.listitem_everything_owner, parent, false);
            if (view instanceof ViewGroup) {
                group = (ViewGroup) view;
            }
            if (App.customTypeface != null && group != null) {
                Typeface typeface = App.customTypeface;
                MainActivity.Companion.applyTypeface(MainActivity.Companion, group, typeface);
            }
            holder = new EverythingViewHolder(this, view);
        }
        return holder;
    }

    /**
     * Looks up every card view once when the holder is created, so binding needs no lookups. One
     * holder class serves both the owner and guest layouts.
     */
    public static final class EverythingViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public static final int INITIAL_VALUE = 0;
        public final EverythingAdapter adapter;
        public final android.view.View itemView;
        public final com.facebook.drawee.view.SimpleDraweeView profileImage;
        public final androidx.constraintlayout.widget.ConstraintLayout cardParent;
        public final android.widget.TextView titleText;
        public final com.facebook.drawee.view.SimpleDraweeView myProfileImage;
        public final android.widget.TextView myAnswerText;
        public final com.facebook.drawee.view.SimpleDraweeView loverProfileImage;
        public final android.widget.TextView loverAnswerText;
        public final android.widget.TextView infoText;
        public final android.widget.TextView dateText;
        public final android.widget.ImageView heartIcon;

        /**
         * Both layouts must define these ids. A missing view becomes a null field, and only
         * heartIcon is null-checked when bound, so any other missing view throws
         * NullPointerException there.
         */
        public EverythingViewHolder(@org.jetbrains.annotations.NotNull()
        EverythingAdapter adapter, @org.jetbrains.annotations.NotNull()
        android.view.View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.itemView = itemView;
            profileImage = (SimpleDraweeView) itemView.findViewById(R.id.comment_profile);
            cardParent = (ConstraintLayout) itemView.findViewById(R.id.everything_cardparent);
            titleText = (TextView) itemView.findViewById(R.id.everything_title);
            myProfileImage = (SimpleDraweeView) itemView.findViewById(R.id.everything_myprofile);
            myAnswerText = (TextView) itemView.findViewById(R.id.everything_myanswer);
            loverProfileImage = (SimpleDraweeView) itemView.findViewById(R.id.everything_loverprofile);
            loverAnswerText = (TextView) itemView.findViewById(R.id.everything_loveranswer);
            infoText = (TextView) itemView.findViewById(R.id.everything_info);
            dateText = (TextView) itemView.findViewById(R.id.comment_cdate);
            heartIcon = (ImageView) itemView.findViewById(R.id.comment_heart);
        }
    }
}
