/*
 * Dispatches a click to one of eight actions chosen by id: bucket selection, profile dialogs for
 * chat coupon, reply and diary rows, chat menu and letter background picks, a profile image
 * viewer, and tag toggling. Owner and item are cast per case, and the Intrinsics checks throw on
 * null. In case 4 the roles are swapped, with the message in owner and the holder in item. Every
 * case returns after its one action.
 */
package app.gallery;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.bucketlist.TagAdapter;
import app.callback3.ImageOverlayView;
import app.callbacks.ChatAddMenuAdapter;
import chat.ChatAdapter;
import app.callbacks.ImageUrlSelectedCallback;
import app.callbacks.KudosAdapter;
import app.callbacks.LetterTypeAdapter;
import app.diary.DiaryAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.mediapicker.OnMediaClickListener;
import app.model.ChatMessage;
import app.model.ChattingMenu;
import app.model.Diary;
import kotlin.text.StringsKt;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.stfalcon.frescoimageviewer.d_2;

import java.util.ArrayList;

public final class GalleryItemClickListener implements View.OnClickListener {
    /**
     * Ids 0 to 6 have their own case, and any other value falls to the tag toggle.
     */
    public final int id;
    public final Object owner;
    public final Object item;

    public GalleryItemClickListener(Object owner, int id, Object item) {
        this.id = id;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                OnMediaClickListener onMediaClickListener = (OnMediaClickListener) this.owner;
                BucketViewHolder bucketViewHolder = (BucketViewHolder) this.item;
                Intrinsics.checkNotNullParameter(onMediaClickListener, "$onMediaBucketClickListener");
                Intrinsics.checkNotNullParameter(bucketViewHolder, "this$0");
                // The bucket position is read when clicked rather than captured at bind, so it
                // stays correct after the list shifts.
                onMediaClickListener.onMediaClick(bucketViewHolder.getAdapterPosition());
                return;
            case 1:
                ChatAdapter.CouponHolder couponHolder = (ChatAdapter.CouponHolder) this.owner;
                ChatMessage chatMessage = (ChatMessage) this.item;
                int i2 = ChatAdapter.CouponHolder.viewType;
                Intrinsics.checkNotNullParameter(couponHolder, "this$0");
                Intrinsics.checkNotNullParameter(chatMessage, "$oChat");
                // The profile dialog opens only when the adapter has a FragmentManager. isMine
                // compares the message userId with the current user id. Cases 2 and 6 repeat this
                // for replies and diaries.
                if (couponHolder.adapter.fragmentManager != null) {
                    MainActivity.Companion companion = MainActivity.Companion;
                    boolean isMine = Intrinsics.areEqual(chatMessage.userId, MainActivity.Companion.getUserId());
                    FragmentManager fragmentManager = couponHolder.adapter.fragmentManager;
                    Intrinsics.checkNotNull(fragmentManager);
                    MainActivity.Companion.showProfileDialog(isMine, fragmentManager, couponHolder.adapter.context);
                    return;
                }
                return;
            case 2:
                ChatAdapter.ReplyHolder replyHolder = (ChatAdapter.ReplyHolder) this.owner;
                ChatMessage chatMessage2 = (ChatMessage) this.item;
                int i3 = ChatAdapter.ReplyHolder.viewType;
                Intrinsics.checkNotNullParameter(replyHolder, "this$0");
                Intrinsics.checkNotNullParameter(chatMessage2, "$oChat");
                if (replyHolder.adapter.fragmentManager != null) {
                    MainActivity.Companion companion2 = MainActivity.Companion;
                    boolean isMine2 = Intrinsics.areEqual(chatMessage2.userId, MainActivity.Companion.getUserId());
                    FragmentManager fragmentManager2 = replyHolder.adapter.fragmentManager;
                    Intrinsics.checkNotNull(fragmentManager2);
                    MainActivity.Companion.showProfileDialog(isMine2, fragmentManager2, replyHolder.adapter.context);
                    return;
                }
                return;
            case 3:
                ChatAddMenuAdapter.MenuViewHolder menuViewHolder = (ChatAddMenuAdapter.MenuViewHolder) this.owner;
                ChattingMenu chattingMenu = (ChattingMenu) this.item;
                int i4 = ChatAddMenuAdapter.MenuViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(menuViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(chattingMenu, "$oMenu");
                // Only the menu's id is passed on, not the menu object.
                menuViewHolder.itemClick.invoke(chattingMenu.id);
                return;
            case 4:
                // Here owner is the message and item the holder, the reverse of every other case.
                // Building this listener in the usual order would fail these casts.
                ChatMessage chatMessage3 = (ChatMessage) this.owner;
                KudosAdapter.KudosViewHolder kudosViewHolder = (KudosAdapter.KudosViewHolder) this.item;
                int i5 = KudosAdapter.KudosViewHolder.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(chatMessage3, "$oChat");
                Intrinsics.checkNotNullParameter(kudosViewHolder, "this$0");
                MainActivity.Companion companion3 = MainActivity.Companion;
                String str;
                // Own messages show myProfileImage and others show partnerProfileImage. An empty
                // image string ends the click. Example: an own message with myProfileImage ""
                // returns at once.
                if (Intrinsics.areEqual(chatMessage3.userId, MainActivity.Companion.getUserId())) {
                    if (!(MainActivity.myProfileImage.length() > 0)) {
                        return;
                    }
                    str = MainActivity.myProfileImage;
                } else {
                    if (!(MainActivity.partnerProfileImage.length() > 0)) {
                        return;
                    }
                    str = MainActivity.partnerProfileImage;
                }
                // A string of only spaces passes the length check above but is blank here, so no
                // viewer opens.
                if (!StringsKt.isBlank(str)) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(str);
                    ImageOverlayView imageOverlayView = new ImageOverlayView(kudosViewHolder.v.getContext());
                    d_2.a_2 imageViewerBuilder = new d_2.a_2<>(kudosViewHolder.v.getContext(), arrayList);
                    imageViewerBuilder.g = false;
                    imageViewerBuilder.h = true;
                    imageViewerBuilder.i = true;
                    imageViewerBuilder.e = imageOverlayView;
                    // The callback gets 1, where the emoticon case in GalleryClickListener passes
                    // 0.
                    imageViewerBuilder.d = new ImageUrlSelectedCallback(imageOverlayView, arrayList, 1);
                    imageViewerBuilder.a();
                }
                return;
            case 5:
                LetterTypeAdapter.LetterTypeViewHolder letterTypeViewHolder = (LetterTypeAdapter.LetterTypeViewHolder) this.owner;
                String str2 = (String) this.item;
                int i6 = LetterTypeAdapter.LetterTypeViewHolder.defaultPosition;
                Intrinsics.checkNotNullParameter(letterTypeViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(str2, "$letterBackground");
                // The background string is passed unchanged to itemClick.
                letterTypeViewHolder.itemClick.invoke(str2);
                return;
            case 6:
                app.diary.DiaryAdapter2.UpViewHolder upViewHolder = (app.diary.DiaryAdapter2.UpViewHolder) this.owner;
                Diary diary = (Diary) this.item;
                Intrinsics.checkNotNullParameter(upViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(diary, "$oDiary");
                // The diary's userId, rather than a message's, decides isMine.
                if (upViewHolder.adapter.fragmentManager != null) {
                    MainActivity.Companion companion4 = MainActivity.Companion;
                    boolean isMine4 = Intrinsics.areEqual(diary.userId, MainActivity.Companion.getUserId());
                    FragmentManager fragmentManager4 = upViewHolder.adapter.fragmentManager;
                    Intrinsics.checkNotNull(fragmentManager4);
                    MainActivity.Companion.showProfileDialog(isMine4, fragmentManager4, upViewHolder.adapter.context);
                    return;
                }
                return;
            default:
                TagAdapter.TagViewHolder tagViewHolder = (TagAdapter.TagViewHolder) this.owner;
                String str3 = (String) this.item;
                int i8 = TagAdapter.TagViewHolder.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(tagViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(str3, "$tagName");
                // A selected tag is removed and an unselected one is added. The icon then reflects
                // membership after the toggle. Example: an unselected tag becomes selected and
                // shows ic_check_on.
                if (tagViewHolder.adapter.selectedTags.contains(str3)) {
                    tagViewHolder.adapter.selectedTags.remove(str3);
                } else {
                    tagViewHolder.adapter.selectedTags.add(str3);
                }
                tagViewHolder.radioImage.setImageResource(tagViewHolder.adapter.selectedTags.contains(str3) ? R.drawable.ic_check_on : R.drawable.ic_check_off);
                return;
        }
    }
}
