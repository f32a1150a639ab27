/*
 * Serves four kinds of list item clicks. Kind 0 opens a profile image from a balance list holder.
 * Kind 1 and the default case open a profile dialog from a voice chat holder or a diary holder.
 * Kind 2 forwards an emoticon type id to its holder's itemClick. The owner and data fields swap
 * roles: for kinds 0 and 1 owner is the holder, while for kind 2 and the default case data is the
 * holder.
 */
package app.callbacks;

import chat.ChatAdapter;
import android.view.View;

import app.diary.DiaryAdapter2;
import app.model.ChatMessage;
import app.model.Diary;
import app.model.EmoticonType;
import com.jallavo.android.luvda.main.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Values 0, 1 and 2 select their own cases; any other value takes the diary path.
     */
    public final int kind;
    public final Object owner;
    public final Object data;

    public ItemClickListener(ChatAdapter.VoiceHolder owner, ChatMessage data) {
        this.kind = 1;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0: {
                ChatMessage chat = (ChatMessage) data;
                BalanceAdapter.BalanceViewHolder holder = (BalanceAdapter.BalanceViewHolder) owner;
                Intrinsics.checkNotNullParameter(chat, "$oChat");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // The current user's own messages show myProfileImage and others show
                // partnerProfileImage; an empty image path makes the click do nothing.
                if (Intrinsics.areEqual(chat.userId, MainActivity.Companion.getUserId())) {
                    if (MainActivity.myProfileImage.length() <= 0) {
                        return;
                    }

                    holder.openImageViewer(MainActivity.myProfileImage);
                } else {
                    if (MainActivity.partnerProfileImage.length() <= 0) {
                        return;
                    }

                    holder.openImageViewer(MainActivity.partnerProfileImage);
                }
                break;
            }
            case 1: {
                ChatAdapter.VoiceHolder holder = (ChatAdapter.VoiceHolder) owner;
                ChatMessage chat = (ChatMessage) data;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(chat, "$oChat");
                // Without a fragment manager the click is ignored. isMine tells the dialog whether
                // the message belongs to the current user.
                if (holder.adapter.fragmentManager != null) {
                    boolean isMine;
                    if (Intrinsics.areEqual(chat.userId, MainActivity.Companion.getUserId())) {
                        isMine = true;
                    } else {
                        isMine = false;
                    }

                    androidx.fragment.app.FragmentManager fragmentManager = holder.adapter.fragmentManager;
                    Intrinsics.checkNotNull(fragmentManager);
                    MainActivity.Companion.showProfileDialog(isMine, fragmentManager, holder.adapter.context);
                }
                break;
            }
            case 2: {
                // Here data holds the holder and owner the emoticon type, the reverse of kinds 0
                // and 1, so callers must pass arguments in that order.
                EmoticonTypeAdapter.EmoticonTypeViewHolder holder = (EmoticonTypeAdapter.EmoticonTypeViewHolder) data;
                EmoticonType oType = (EmoticonType) owner;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(oType, "$oType");
                holder.itemClick.invoke(oType.id);
                break;
            }
            default: {
                // Same flow as kind 1, but the current user is compared with the diary's userId.
                DiaryAdapter2.DownViewHolder holder = (DiaryAdapter2.DownViewHolder) data;
                Diary oDiary = (Diary) owner;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(oDiary, "$oDiary");
                if (holder.adapter.fragmentManager != null) {
                    boolean isMine;
                    if (Intrinsics.areEqual(oDiary.userId, MainActivity.Companion.getUserId())) {
                        isMine = true;
                    } else {
                        isMine = false;
                    }

                    androidx.fragment.app.FragmentManager fragmentManager = holder.adapter.fragmentManager;
                    Intrinsics.checkNotNull(fragmentManager);
                    MainActivity.Companion.showProfileDialog(isMine, fragmentManager, holder.adapter.context);
                }
            }
        }
    }

    /**
     * Arguments must be placed so each field matches the casts made for that kind; the
     * two-argument constructor covers kind 1.
     */
    public ItemClickListener(Object data, int kind, Object owner) {
        super();
        this.kind = kind;
        this.data = data;
        this.owner = owner;
    }
}
