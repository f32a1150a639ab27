/*
 * Serves three listener roles, and what receiver and argument mean depends on the method called.
 * apply rebuilds the existing impression list, leaving out entries whose id is in the argument
 * set, and returns an operation built from the receiver and the new list, chained with an
 * ActionDispatcher. onMenuItemClick handles the delete item for one of two holder kinds chosen by
 * id. c reports each entry of an error map to the target.
 */
package app.callbacks;

import chat.ChatAdapter;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.model.ChatMessage;

import com.jallavo.android.luvda.R;

import java.util.HashSet;
import java.util.Map;

public final class MultiActionHandler implements PopupMenu.OnMenuItemClickListener, q7.b_2.a_2, ef.c_2 {

    /**
     * The id is read only by onMenuItemClick: 0 selects the BalanceViewHolder branch, and any
     * other value selects the VoiceHolder branch.
     */
    public final int id;
    public final Object receiver;
    public final Object argument;

    public MultiActionHandler(Object receiver, int id, Object argument) {
        this.id = id;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object existing) {

        ge.b_2 oldList = (ge.b_2) existing;

        // In apply, the argument is the set of ids whose impressions are removed.
        HashSet impressions = (HashSet) this.argument;

        jd.s_2 storageClient = (jd.s_2) this.receiver;

        ge.b_2 localImpressions = jd.s_2.c;
        e5.c_2.q("Existing impressions: " + oldList.toString());

        he.w_2.a_2 els = ge.b_2.F();
        // Kept impressions keep their original order. For example, existing [A, B, C] with B's id
        // in the set gives [A, C]; an empty set keeps all three.
        for (ge.a_2 impress : (he.z.d_2<ge.a_2>) oldList.D()) {
            // 지울 캠페인 목록에 없는 임프레션일 경우
            if (!impressions.contains(impress.C())) {
                // 새로운 임프레션 리스트에 추가한다
                els.m();
                ge.b_2.C((ge.b_2) els.s, impress);
            }
        }
        ge.b_2 newList = (ge.b_2) els.k();
        e5.c_2.q("New cleared impression list: " + newList.toString());

        jd.g0_2 clearAll = storageClient.a;

        jd.f0_2 update = new jd.f0_2(clearAll, newList);
        jf.b_2 update2 = new jf.b_2(update);
        return
        new jf.c_2(update2, gf.a_2.d, new ActionDispatcher(storageClient, newList));

    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ChatMessage oChat;
        boolean handled = true;
        BalanceAdapter.BalanceViewHolder holder;
        switch (this.id) {
            case 0:
                holder = (BalanceAdapter.BalanceViewHolder) this.receiver;
                oChat = (ChatMessage) this.argument;
                ig.h_2.e(holder, "this$0");
                ig.h_2.e(oChat, "$oChat");
                // Only chat_delete returns true, and it does so even when no callback is set; any
                // other item returns false as unhandled.
                if (item.getItemId() == R.id.chat_delete) {
                    kotlin.jvm.functions.Function1 onMessageClick = holder.adapter.onMessageClick;
                    if (onMessageClick != null)
                        onMessageClick.invoke(oChat.msgId);
                    return true;
                } else {
                    return false;
                }
            default:
                MenuItem item2 = item;
                ChatAdapter.VoiceHolder holder2 = (ChatAdapter.VoiceHolder) this.receiver;
                oChat = (ChatMessage) this.argument;
                ig.h_2.e(holder2, "this$0");
                ig.h_2.e(oChat, "$oChat");
                if (item2.getItemId() == R.id.chat_delete) {
                    // On a voice holder, delete goes through the adapter's onImageClick with the
                    // message id.
                    kotlin.jvm.functions.Function1 onImageClick = holder2.adapter.onImageClick;
                    if (onImageClick != null) {
                        onImageClick.invoke(oChat.msgId);
                    }
                } else {
                    handled = false;
                }
                return handled;
        }
    }

    @Override
    public final Object c() {
        o7.l_2 target = (o7.l_2) this.receiver;
        Map<String, Integer> errors = (Map<String, Integer>) this.argument;

        // For each entry, the value is passed as the int, together with INVALID_PAYLOD and the
        // key. An empty map reports nothing, and the method returns null.
        for (Map.Entry<String, Integer> entry : errors.entrySet()) {
            target.i.t(entry.getValue().intValue(),
                l7.c_2.a_2.INVALID_PAYLOD,
                entry.getKey());
        }

        return null;
    }
}
