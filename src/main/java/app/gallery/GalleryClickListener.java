/*
 * Routes a click to one of seven actions across media picker, notification, chat, coupon, mood and
 * petition rows, chosen by an id fixed at construction. Owner is usually the view holder and item
 * the bound data, and each case casts them to its own types. The Intrinsics checks throw if either
 * is null. Every case returns after acting, so one click runs at most one action.
 */
package app.gallery;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import alarm.NotificationAdapter;
import app.callback3.ImageOverlayView;
import chat.ChatAdapter;
import app.callbacks.CouponListAdapter;
import app.callbacks.ImageUrlSelectedCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.mediapicker.OnMediaClickListener;
import app.model.Alarm;
import app.model.ChatMessage;
import app.model.Coupon;
import app.model.Mood;
import app.mood.MoodListAdapter;
import app.ui2.PetitionAdapter;
import kotlin.text.StringsKt;

import com.jallavo.android.luvda.main.MainActivity;
import com.stfalcon.frescoimageviewer.d_2;

import java.io.File;
import java.util.ArrayList;

public final class GalleryClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: ids 0 to 5 have their own case, and any other value falls to
     * the petition image case.
     */
    public final int id;
    public final Object owner;
    public final Object item;

    public GalleryClickListener(Object owner, int id, Object item) {
        this.id = id;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                OnMediaClickListener onMediaClickListener = (OnMediaClickListener) this.owner;
                MediaViewHolder mediaViewHolder = (MediaViewHolder) this.item;
                Intrinsics.checkNotNullParameter(onMediaClickListener, "$onMediaClickListener");
                Intrinsics.checkNotNullParameter(mediaViewHolder, "this$0");
                // The position is read at click time, so it follows moves made after binding. It
                // is RecyclerView.NO_POSITION (-1) while the holder has no adapter position.
                onMediaClickListener.onMediaClick(mediaViewHolder.getAdapterPosition());
                return;
            case 1:
                NotificationAdapter.NotificationHolder holder = (NotificationAdapter.NotificationHolder) this.owner;
                Alarm alarm = (Alarm) this.item;
                int i2 = NotificationAdapter.NotificationHolder.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(alarm, "$oAlarm");
                // In checkbox mode the click toggles the box and copies its new state into isread.
                // Otherwise the alarm goes to itemClick. Example: tapping an unchecked box checks
                // it and sets isread to true.
                if (holder.adapter.showCheckbox) {
                    holder.checkBox.setChecked(!holder.checkBox.isChecked());
                    alarm.isread = holder.checkBox.isChecked();
                } else {
                    holder.itemClick.invoke(alarm);
                }
                return;
            case 2:
                ChatAdapter.CommentHolder commentHolder = (ChatAdapter.CommentHolder) this.owner;
                ChatMessage chatMessage = (ChatMessage) this.item;
                int i3 = ChatAdapter.CommentHolder.viewType;
                Intrinsics.checkNotNullParameter(commentHolder, "this$0");
                Intrinsics.checkNotNullParameter(chatMessage, "$oChat");
                // Without a FragmentManager the click does nothing. isMine is true when the
                // message's userId equals the current user's id.
                if (commentHolder.adapter.fragmentManager != null) {
                    MainActivity.Companion companion = MainActivity.Companion;
                    boolean isMine = Intrinsics.areEqual(chatMessage.userId, MainActivity.Companion.getUserId());
                    FragmentManager fragmentManager = commentHolder.adapter.fragmentManager;
                    Intrinsics.checkNotNull(fragmentManager);
                    MainActivity.Companion.showProfileDialog(isMine, fragmentManager, commentHolder.adapter.context);
                    return;
                }
                return;
            case 3:
                ChatAdapter.EmoticonHolder emoticonHolder = (ChatAdapter.EmoticonHolder) this.owner;
                File file = (File) this.item;
                int i4 = ChatAdapter.EmoticonHolder.viewType;
                Intrinsics.checkNotNullParameter(emoticonHolder, "this$0");
                Intrinsics.checkNotNullParameter(file, "$oFile");
                // No controller or no Animatable means a still image, which opens in the viewer.
                // An animated image only has its animation toggled.
                if (emoticonHolder.image.getController() == null || emoticonHolder.image.getController().getAnimatable() == null) {
                    String uri = Uri.fromFile(file).toString();
                    Intrinsics.checkNotNullExpressionValue(uri, "oFile.toUri().toString()");
                    // A blank URI string ends the click without opening anything.
                    if (StringsKt.isBlank(uri)) {
                        return;
                    }
                    // The list holds exactly this file's URI and is shared with the overlay
                    // selection callback.
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(uri);
                    ImageOverlayView imageOverlayView = new ImageOverlayView(emoticonHolder.rootView.getContext());
                    d_2.a_2 imageViewerBuilder = new d_2.a_2<>(emoticonHolder.rootView.getContext(), arrayList);
                    imageViewerBuilder.g = false;
                    imageViewerBuilder.h = true;
                    imageViewerBuilder.i = true;
                    imageViewerBuilder.e = imageOverlayView;
                    imageViewerBuilder.d = new ImageUrlSelectedCallback(imageOverlayView, arrayList, 0);
                    imageViewerBuilder.a();
                    return;
                }
                boolean isRunning = emoticonHolder.image.getController().getAnimatable().isRunning();
                Animatable e = emoticonHolder.image.getController().getAnimatable();
                // A running animation stops and a stopped one starts, so two taps return it to its
                // first state.
                if (isRunning) {
                    e.stop();
                    return;
                } else {
                    e.start();
                    return;
                }
            case 4:
                CouponListAdapter.OwnerViewHolder ownerViewHolder = (CouponListAdapter.OwnerViewHolder) this.owner;
                Coupon coupon = (Coupon) this.item;
                int i5 = CouponListAdapter.OwnerViewHolder.TYPE;
                Intrinsics.checkNotNullParameter(ownerViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(coupon, "$oCoupon");
                Function1<? super Coupon, Unit> itemAction = ownerViewHolder.adapter.itemClickListener;
                // A null listener on the adapter means coupon clicks are ignored.
                if (itemAction != null) {
                    itemAction.invoke(coupon);
                    return;
                }
                return;
            case 5:
                MoodListAdapter.MoodViewHolder moodViewHolder = (MoodListAdapter.MoodViewHolder) this.owner;
                Mood mood = (Mood) this.item;
                int i6 = MoodListAdapter.MoodViewHolder.viewType;
                Intrinsics.checkNotNullParameter(moodViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(mood, "$oMood");
                // Passes 1 together with the mood to itemClick.
                moodViewHolder.itemClick.invoke(1, mood);
                return;
            default:
                PetitionAdapter.PetitionHolder petitionHolder = (PetitionAdapter.PetitionHolder) this.owner;
                String str = (String) this.item;
                int i7 = PetitionAdapter.PetitionHolder.INIT_FLAG;
                Intrinsics.checkNotNullParameter(petitionHolder, "this$0");
                Intrinsics.checkNotNullParameter(str, "$imageUrl");
                // Covers id 6 and any other unmatched id. The single URL is passed as an array,
                // and no overlay or selection callback is set, unlike the emoticon case.
                d_2.a_2 imageViewerBuilder2 = new d_2.a_2<>(petitionHolder.adapter.context, new String[]{str});
                imageViewerBuilder2.g = false;
                imageViewerBuilder2.h = true;
                imageViewerBuilder2.i = true;
                imageViewerBuilder2.a();
                return;
        }
    }
}
