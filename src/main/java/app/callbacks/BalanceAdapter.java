/*
 * Shows a list of chat messages, each holding two cards, as RecyclerView rows. Messages whose
 * userId matches the current user get the owner layout, other messages get the guest layout, and
 * the last position becomes a progress row while showLoadingFooter is set. getItemViewType picks
 * the row type and onCreateViewHolder inflates the matching layout, applying the app's custom
 * typeface. onBindViewHolder fills a BalanceViewHolder from the message: avatar, text, date, both
 * cards and the check marks decoded from extra1. Card images are downloaded from Firebase Storage
 * into cache files, and Fresco shows them once they are cached.
 */
package app.callbacks;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.storage.FirebaseStorage;
import com.stfalcon.frescoimageviewer.ImageViewer;

import app.callback3.SuccessCallback;
import app.callback3.SuccessForwarder;
import app.model.ChatMessage;
import app.callback3.LuvdaHelpers.CommonUtils;
import app.callback3.ImageOverlayView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class BalanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When true, the last position is drawn as a progress row instead of its message, though the
     * message still counts in getItemCount.
     */
    public boolean showLoadingFooter;
    public Function1<? super String, Unit> onMessageClick;
    public final Context context;
    /**
     * Kept by reference from the constructor, so row count and positions read this list directly.
     */
    public ArrayList<ChatMessage> balanceList;

    @Override
    public final int getItemCount() {
        return this.balanceList.size();
    }

    @Override
    public final int getItemViewType(int itemPosition) {
        // 9 is the footer type; onCreateViewHolder turns any type other than 1 or 2 into the
        // progress row.
        int ret = 9;
        /* Check for footer, otherwise it's list item */
        if (itemPosition != this.balanceList.size() - 1 || !this.showLoadingFooter) {
            /* Determine type of list item, owner or guest */
            ret = (Objects.equals(((ChatMessage) this.balanceList.get(itemPosition)).userId,
                MainActivity.Companion.getUserId()) ^ true ? 1 : 0) + 1;
        }
        return ret;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        var message = this.balanceList.get(position);
        // Rows whose message has an empty msgId are not bound at all.
        if (message.msgId.length() > 0) {
            BalanceViewHolder newViewHolder;
            // A progress holder at this position fails the instanceof test and leaves nothing to
            // bind.
            if (viewHolder instanceof BalanceViewHolder) {
                newViewHolder = (BalanceViewHolder) viewHolder;
            } else {
                newViewHolder = null;
            }
            if (newViewHolder != null) {
                File file;
                Uri fileUri;
                var data = message;
                // Own messages use the current user's profile image and other messages the
                // partner's; an empty value falls back to a fixed resource URI.
                if (Objects.equals(data.userId, MainActivity.Companion.getUserId())) {
                    if (!(MainActivity.myProfileImage.length() == 0)) {
                        newViewHolder.avatar.setImageURI(MainActivity.myProfileImage);
                    } else {
                        newViewHolder.avatar.setImageURI("res:///2131689478");
                    }
                } else {
                    if (!(MainActivity.partnerProfileImage.length() == 0)) {
                        newViewHolder.avatar.setImageURI(MainActivity.partnerProfileImage);
                    } else {
                        newViewHolder.avatar.setImageURI("res:///2131689478");
                    }
                }
                ImageView heartImageView = newViewHolder.heart;
                // findViewById returns null when the layout has no heart view, so the null check
                // lets both layouts share this code.
                if (heartImageView != null) {
                    heartImageView.setVisibility(View.INVISIBLE);
                }
                newViewHolder.content.setText(data.content);
                newViewHolder.date.setText(CommonUtils.Companion.formatDateTime(data.date));
                // extra1 holds up to three fields separated by carriage returns: status, then two
                // counts. A missing or non-numeric field falls back to status 1 or count 0.
                List<String> info = StringsKt.split(data.extra1, new String[]{"\r"}, false, 0);
                newViewHolder.status = info.size() > 0 && StringsKt.toIntOrNull(info.get(0)) != null ? StringsKt.toIntOrNull(info.get(0)) : 1;
                // The two counts are stored in opposite order depending on the sender. For extra1
                // "0\r2\r1", an own message gets count1 = 2 and count2 = 1, and a partner message
                // gets count1 = 1 and count2 = 2.
                if (Objects.equals(data.userId, MainActivity.Companion.getUserId())) {
                    newViewHolder.count1 = info.size() > 1 && StringsKt.toIntOrNull(info.get(1)) != null ? StringsKt.toIntOrNull(info.get(1)) : 0;
                    newViewHolder.count2 = info.size() > 2 && StringsKt.toIntOrNull(info.get(2)) != null ? StringsKt.toIntOrNull(info.get(2)) : 0;
                } else {
                    newViewHolder.count2 = info.size() > 1 && StringsKt.toIntOrNull(info.get(1)) != null ? StringsKt.toIntOrNull(info.get(1)) : 0;
                    newViewHolder.count1 = info.size() > 2 && StringsKt.toIntOrNull(info.get(2)) != null ? StringsKt.toIntOrNull(info.get(2)) : 0;
                }
                // Status 0 treats extra2 and extra3 as storage paths of two card images and hides
                // the card labels. Any other status shows fixed resource images with extra2 and
                // extra3 as label text.
                if (newViewHolder.status == 0) {
                    newViewHolder.card1Text.setVisibility(View.GONE);
                    newViewHolder.card2Text.setVisibility(View.GONE);
                    var storage = FirebaseStorage.getInstance(MainActivity.Companion.getBucketId());
                    var task1 = storage.getReference(data.extra2);
                    // The cache file is named after the last path segment of the storage
                    // reference, placed under "chatting/".
                    file = CommonUtils.Companion.getCacheFile(
                        newViewHolder.adapter.context,
                        "chatting/" + task1.getName()
                    );

                    if (file.exists()) {
                        var request1 = Fresco.newDraweeControllerBuilder();
                        fileUri = Uri.fromFile(file);
                        request1.setUri(fileUri);
                        // Passing the view's current controller lets Fresco reuse it for the new
                        // image.
                        request1.setOldController(newViewHolder.card1Image.getController());
                        var controller1 = request1.build();
                        newViewHolder.card1Image.setController(controller1);
                    } else if (CommonUtils.Companion.currentDate().getTime() - data.date
                            .getTime() < 60L * 60 * 24 * 30 * 1000) /* 30 days window */ {
                        Uri saveFileUri = Uri.fromFile(file);
                        var task2 = task1.getFile(saveFileUri);
                        ImageLoadLambda task2Listener2 = new ImageLoadLambda(newViewHolder, file);
                        task2.addOnSuccessListener(new SuccessForwarder(task2Listener2, 2));
                        task2.addOnFailureListener(new ConsoleFailureLogger(0));
                    } else {
                        newViewHolder.card1Image.setImageURI("res:///2131689477");
                    }

                    // The second card repeats the same cache, download and fallback steps, using
                    // extra3 and its own listener classes.
                    task1 = storage.getReference(data.extra3);
                    file = CommonUtils.Companion.getCacheFile(
                        newViewHolder.adapter.context,
                        "chatting/" + task1.getName()
                    );
                    if (file.exists()) {
                        var request2 = Fresco.newDraweeControllerBuilder();
                        fileUri = Uri.fromFile(file);
                        request2.setUri(fileUri);
                        request2.setOldController(newViewHolder.card2Image.getController());
                        var controller2 = request2.build();
                        newViewHolder.card2Image.setController(controller2);
                    } else if (CommonUtils.Companion.currentDate().getTime() - data.date
                            .getTime() < 60L * 60 * 24 * 30 * 1000) /* 30 days window */ {
                        Uri saveFileUri = Uri.fromFile(file);
                        var task2 = task1.getFile(saveFileUri);
                        ImageControllerSetter task2Listener2 = new ImageControllerSetter(newViewHolder, file);
                        task2.addOnSuccessListener(new app.model.SuccessDispatcher(task2Listener2, 4));
                        task2.addOnFailureListener(new ExceptionLogger());
                    } else {
                        newViewHolder.card2Image.setImageURI("res:///2131689477");
                    }
                } else {
                    // Both labels are made visible again because a recycled holder may come from a
                    // status 0 row that hid them.
                    newViewHolder.card1Text.setVisibility(View.VISIBLE);
                    newViewHolder.card2Text.setVisibility(View.VISIBLE);
                    newViewHolder.card1Image.setImageURI("res:///2131689472");
                    newViewHolder.card2Image.setImageURI("res:///2131689473");
                    newViewHolder.card1Text.setText(data.extra2);
                    newViewHolder.card2Text.setText(data.extra3);
                }
                // A count1 of 1 marks card 1 and any other positive value marks card 2. At 0 or
                // below, no marks show, info shows the cardbalance1 text, and count2 is never
                // read.
                int count1 = newViewHolder.count1;
                if (count1 > 0) {
                    if (count1 == 1) {
                        newViewHolder.card1MyCheck.setVisibility(View.VISIBLE);
                        newViewHolder.card2MyCheck.setVisibility(View.GONE);
                    } else {
                        newViewHolder.card1MyCheck.setVisibility(View.GONE);
                        newViewHolder.card2MyCheck.setVisibility(View.VISIBLE);
                    }
                    int count2 = newViewHolder.count2;
                    // count2 is read only when count1 is positive. When both are set, the info
                    // text gives way to infoview showing both nicknames; otherwise info shows the
                    // cardbalance2 text. Each path sets all four marks and both info views, so
                    // recycled rows keep no stale marks.
                    if (count2 > 0) {
                        if (count2 == 1) {
                            newViewHolder.card1Check.setVisibility(View.VISIBLE);
                            newViewHolder.card2Check.setVisibility(View.GONE);
                        } else {
                            newViewHolder.card1Check.setVisibility(View.GONE);
                            newViewHolder.card2Check.setVisibility(View.VISIBLE);
                        }
                        newViewHolder.info.setVisibility(View.GONE);
                        newViewHolder.infoview.setVisibility(View.VISIBLE);
                        newViewHolder.info1.setText(MainActivity.myNickname);
                        newViewHolder.info2.setText(MainActivity.partnerNickname);
                    } else {
                        newViewHolder.info.setVisibility(View.VISIBLE);
                        newViewHolder.info.setText(R.string.v120_cardbalance2);
                        newViewHolder.infoview.setVisibility(View.GONE);
                        newViewHolder.card1Check.setVisibility(View.GONE);
                        newViewHolder.card2Check.setVisibility(View.GONE);
                    }
                } else {
                    newViewHolder.info.setVisibility(View.VISIBLE);
                    newViewHolder.info.setText(R.string.v120_cardbalance1);
                    newViewHolder.infoview.setVisibility(View.GONE);
                    newViewHolder.card1MyCheck.setVisibility(View.GONE);
                    newViewHolder.card2MyCheck.setVisibility(View.GONE);
                    newViewHolder.card1Check.setVisibility(View.GONE);
                    newViewHolder.card2Check.setVisibility(View.GONE);
                }
                // Both card click listeners receive the holder, the value 1 and the message.
                newViewHolder.card1.setOnClickListener(new ClickDispatcher(
                    newViewHolder, 1, data));
                newViewHolder.card2.setOnClickListener(new app.ui.PayloadClickListener(
                    newViewHolder, 1, data));
                // The long-click listener is set only on own messages. These use owner-type
                // holders through the same userId test as getItemViewType, so guest holders never
                // receive one.
                if (Objects.equals(data.userId,
                    MainActivity.Companion.getUserId())) {
                    newViewHolder.cardparent.setOnLongClickListener(new ChatBubbleLongClickDispatcher(
                        newViewHolder, data, 0));
                }
                newViewHolder.avatar.setOnClickListener(new ItemClickListener(data, 0,
                    newViewHolder));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup group = null;
        RecyclerView.ViewHolder holder;
        // Type 1 inflates the owner layout, type 2 the guest layout, and any other type (the
        // footer's 9) the progress row.
        if (viewType != 1) {
            if (viewType != 2) {
                var view1 = LayoutInflater.from(this.context).inflate(R.layout.listitem_progress,
                    parent, false);
                // The footer reuses LetterListAdapter's progress holder, which onBindViewHolder
                // skips.
                holder = new LetterListAdapter.ProgressViewHolder(view1);
            } else {
                var container1 = LayoutInflater.from(this.context)
                    .inflate(R.layout.listitem_balance_guest, parent, false);
                // The typeface is applied only when a custom typeface is set and the inflated root
                // is a ViewGroup.
                if (container1 instanceof ViewGroup) {
                    group = (ViewGroup) container1;
                }
                if (App.customTypeface != null && group != null) {
                    var typeface = App.customTypeface;
                    MainActivity.Companion.applyTypeface(MainActivity.Companion, group, typeface);
                }

                holder = new BalanceViewHolder(this, container1);
            }

        } else {
            var container0 = LayoutInflater.from(this.context)
                .inflate(R.layout.listitem_balance_owner, parent, false);
            if (container0 instanceof ViewGroup) {
                group = (ViewGroup) container0;
            }
            if (App.customTypeface != null && group != null) {
                var typeface = App.customTypeface;
                MainActivity.Companion.applyTypeface(MainActivity.Companion, group, typeface);
            }

            holder = new BalanceViewHolder(this, container0);
        }

        return holder;
    }

    public BalanceAdapter(Context context, ArrayList<ChatMessage> balanceList) {
        super();
        this.context = context;
        this.balanceList = balanceList;
    }

    /**
     * Views are looked up once in the constructor. status, count1 and count2 are set on each bind
     * from the message's extra1 and decide the check marks.
     */
    public static final class BalanceViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VALUE = 0;
        /**
         * count1 and count2 are 0 when no card is marked; see onBindViewHolder for which extra1
         * field feeds each.
         */
        public int count1;
        public int count2;
        public final BalanceAdapter adapter;
        public final View view;
        public final SimpleDraweeView avatar;
        public final ConstraintLayout cardparent;
        public final TextView content;
        public final MaterialCardView card1;
        public final SimpleDraweeView card1Image;
        public final TextView card1Text;
        public final ImageView card1MyCheck;
        public final ImageView card1Check;
        public final MaterialCardView card2;
        public final SimpleDraweeView card2Image;
        public final TextView card2Text;
        public final ImageView card2MyCheck;
        public final ImageView card2Check;
        public final TextView info;
        public final ConstraintLayout infoview;
        public final TextView info1;
        public final TextView info2;
        public final TextView date;
        public final ImageView heart;
        public int status;

        /**
         * A blank URL does nothing. Otherwise the single URL opens in a full-screen viewer with
         * zoom, swipe-to-dismiss, a visible status bar and an ImageOverlayView overlay.
         */
        public final void openImageViewer(String url) {
            if (!StringsKt.isBlank(url)) {
                ArrayList<String> tmp = new ArrayList<String>();
                tmp.add(url);
                ImageOverlayView overlay1 = new ImageOverlayView(this.view.getContext());
                var builder = new ImageViewer.Builder<String>(
                    this.view.getContext(), tmp);
                builder.hideStatusBar(false);
                builder.allowZooming(true);
                builder.allowSwipeToDismiss(true);
                builder.setOverlayView(overlay1);
                // The change listener shares the overlay and the same one-item list, so it always
                // refers to that URL.
                builder.setImageChangeListener(new OverlayImageChangeListener2(overlay1, tmp, 0));
                builder.show();
            }
        }

        public BalanceViewHolder(BalanceAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            this.view = view;
            this.avatar = (SimpleDraweeView) view.findViewById(R.id.comment_profile);
            this.cardparent = (ConstraintLayout) view.findViewById(R.id.balance_cardparent);
            this.content = (TextView) view.findViewById(R.id.balance_title);
            this.card1 = (MaterialCardView) view.findViewById(R.id.balance_card1parent);
            this.card1Image = (SimpleDraweeView) view.findViewById(R.id.balance_card1image);
            this.card1Text = (TextView) view.findViewById(R.id.balance_card1text);
            this.card1MyCheck = (ImageView) view.findViewById(R.id.balance_mycheck1);
            this.card1Check = (ImageView) view.findViewById(R.id.balance_check1);
            this.card2 = (MaterialCardView) view.findViewById(R.id.balance_card2parent);
            this.card2Image = (SimpleDraweeView) view.findViewById(R.id.balance_card2image);
            this.card2Text = (TextView) view.findViewById(R.id.balance_card2text);
            this.card2MyCheck = (ImageView) view.findViewById(R.id.balance_mycheck2);
            this.card2Check = (ImageView) view.findViewById(R.id.balance_check2);
            this.info = (TextView) view.findViewById(R.id.balance_info);
            this.infoview = (ConstraintLayout) view.findViewById(R.id.balance_infoview);
            this.info1 = (TextView) view.findViewById(R.id.balance_info1_text);
            this.info2 = (TextView) view.findViewById(R.id.balance_info2_text);
            this.date = (TextView) view.findViewById(R.id.comment_cdate);
            // The heart lookup can yield null in a layout without that view, which
            // onBindViewHolder checks for.
            this.heart = (ImageView) view.findViewById(R.id.comment_heart);
            // Starts at 1, the same value bind uses when extra1 carries no valid status.
            this.status = 1;
        }
    }
}
