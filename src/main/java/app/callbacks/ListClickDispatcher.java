/*
 * Second click router, switching on the int type over seven behaviours: six numbered cases and a
 * default for font rows. Both constructors store the same three fields; the first fixes a message
 * as item and a ViewHolder as holder, the second accepts any objects. In cases 3, 4 and 5 item
 * actually holds the view holder and holder holds the data object, so the field names do not
 * describe their contents there. Each case calls ig.h_2.e on both objects, then forwards to an
 * adapter or holder callback, shows a profile dialog, opens an image viewer or starts a font load.
 */
package app.callbacks;

import chat.ChatAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.main.MainActivity;

import java.util.ArrayList;

import app.bucketlist.MemoAdapter;
import app.callback3.ImageOverlayView;
import app.model.ChatMessage;
import app.model.Coupon;
import app.model.CustomFont;
import app.model.Diary;
import app.model.Memo;
import app.model.Message;
import app.diary.DiaryAdapter2;
import app.ui2.FontAdapter;
import app.ui2.FontDownloadCallback;
import com.stfalcon.frescoimageviewer.ImageViewer;

public final class ListClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object item;
    public final Object holder;

    // CtorA: (holder, oChat, switchInt)
    public ListClickDispatcher(RecyclerView.ViewHolder viewHolder, ChatMessage message, int switchInt) {
        this.type = switchInt;
        this.holder = viewHolder;
        this.item = message;
    }
    // CtorB: (item, switchInt, holder)
    public ListClickDispatcher(Object oFont, int switchInt, Object holder) {
        this.type = switchInt;
        this.item = oFont;
        this.holder = holder;
    }

    @Override public final void onClick(View view) {
        switch (this.type) {
            case 0: { // ChatAdapter.CouponHolder
                ChatMessage oChat = (ChatMessage) item;
                ChatAdapter.CouponHolder thiz = (ChatAdapter.CouponHolder) holder;
                ig.h_2.e(oChat, "$oChat");
                ig.h_2.e(thiz, "this$0");
                // The coupon callback runs only when the message has an attachment, ig.h_2.a says
                // the author is not the current user, and the adapter has onCouponClick set.
                if (oChat.attachment != null) {
                    boolean isSelf = ig.h_2.a(oChat.userId, MainActivity.Companion.getUserId());
                    if (!isSelf) {
                        kotlin.jvm.functions.Function1 cb = thiz.adapter.onCouponClick;
                        if (cb != null) {
                            Coupon coupon = oChat.attachment;
                            ig.h_2.b(coupon);
                            cb.invoke(coupon);
                        }
                    }
                }
                return;
            }

            case 1: { // ChatAdapter.EmoticonHolder
                ChatAdapter.EmoticonHolder thiz = (ChatAdapter.EmoticonHolder) holder;
                ChatMessage oChat = (ChatMessage) item;
                ig.h_2.e(thiz, "this$0");
                ig.h_2.e(oChat, "$oChat");
                // With no fragment manager the click is ignored.
                if (thiz.adapter.fragmentManager != null) {
                    boolean isSelf = ig.h_2.a(oChat.userId, MainActivity.Companion.getUserId());
                    MainActivity.Companion.showProfileDialog(
                            isSelf, thiz.adapter.fragmentManager, thiz.adapter.context
                    );
                }
                return;
            }

            case 2: { // ImageHolder
                ChatAdapter.ImageHolder thiz = (ChatAdapter.ImageHolder) holder;
                ChatMessage oChat = (ChatMessage) item;
                ig.h_2.e(thiz, "this$0");
                ig.h_2.e(oChat, "$oChat");
                String img = oChat.content;
                // When pg.h_2.X returns true for the content no viewer opens; otherwise the viewer
                // shows only this one image with OverlayPageListener code 0.
                if (!pg.h_2.X(img)) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(img);
                    ImageOverlayView overlay = new ImageOverlayView(thiz.rootView.getContext());
                    ImageViewer.Builder imageViewer = new ImageViewer.Builder<>(thiz.rootView.getContext(), list);
                    imageViewer.g = false;
                    imageViewer.h = true;
                    imageViewer.i = true;
                    imageViewer.e = overlay;
                    imageViewer.d = new OverlayPageListener(overlay, list, 0);
                    imageViewer.a();
                }
                return;
            }

            case 3: { // LetterViewHolder
                // Here item holds the view holder and holder holds the Message.
                LetterListAdapter.LetterViewHolder thiz = (LetterListAdapter.LetterViewHolder) item;
                Message oMessage = (Message) holder;
                ig.h_2.e(thiz, "this$0");
                ig.h_2.e(oMessage, "$oMessage");
                thiz.onItemClick.f(oMessage);
                return;
            }

            case 4: { // UpViewHolder
                DiaryAdapter2.UpViewHolder thiz = (DiaryAdapter2.UpViewHolder) item;
                Diary oDiary = (Diary) holder;
                ig.h_2.e(thiz, "this$0");
                ig.h_2.e(oDiary, "$oDiary");
                // The profile dialog is skipped when the adapter has no fragment manager; the
                // first argument is the ig.h_2.a result on the diary author and the current user.
                if (thiz.adapter.fragmentManager != null) {
                    boolean isSelf = ig.h_2.a(oDiary.userId, MainActivity.Companion.getUserId());
                    MainActivity.Companion.showProfileDialog(
                            isSelf, thiz.adapter.fragmentManager, thiz.adapter.context
                    );
                }
                return;
            }

            case 5: { // MemoViewHolder
                // Item is the holder and holder the memo, the same reversal as cases 3 and 4.
                MemoAdapter.MemoViewHolder thiz = (MemoAdapter.MemoViewHolder) item;
                Memo oMemo = (Memo) holder;
                ig.h_2.e(thiz, "this$0");
                ig.h_2.e(oMemo, "$oMemo");
                thiz.itemClick.invoke(oMemo);
                return;
            }

            default: { // FontViewHolder
                CustomFont oFont = (CustomFont) item;
                FontAdapter.FontViewHolder thiz = (FontAdapter.FontViewHolder) holder;
                ig.h_2.e(oFont, "$oFont");
                ig.h_2.e(thiz, "this$0");
                // A font already marked selected is reported at once; otherwise the progress bar
                // is shown and tryLoadFont starts with 0, handing FontDownloadCallback the holder
                // and font.
                if (oFont.selected) {
                    thiz.onItemClick.f(oFont);
                } else {
                    thiz.progressBar.setVisibility(View.VISIBLE);
                    thiz.tryLoadFont(0, oFont, new FontDownloadCallback(thiz, oFont));
                }
                return;
            }
        }
    }
}
