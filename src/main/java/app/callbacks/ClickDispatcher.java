/*
 * Routes a click to one of nine behaviours chosen by the int code given to the constructor: codes
 * 0 to 7 have their own case, and any other value runs the capsule-content branch. target and
 * payload are stored as plain Objects and cast inside each case, so the caller must pass them in
 * the order that case expects. Cases 0, 1, 2, 4, 7 and the default take the holder or activity
 * first and the data second, while cases 3, 5 and 6 take the data first. Each case calls ig.h_2.e
 * on both objects before acting. The actions are forwarding to a holder callback, opening an image
 * viewer or GIF screen, showing a profile or input dialog, or updating the couple document in
 * Firestore.
 */
package app.callbacks;

import chat.ChatAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.ChattingImageRestoreActivity;
import com.jallavo.android.luvda.main.diary.FullScreenGif;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.util.ArrayList;

import app.callback.LaunchForwardingConsumer;
import app.callback3.ImageOverlayView;
import app.collection.ui.CollectionAdapter;
import app.model.CapsuleContent;
import app.model.ChatMessage;
import app.model.CollectionItem;
import app.model.Diary;
import app.diary.DiaryAdapter2;
import app.obmetix.ui.CapsuleContentAdapter;
import app.obmetix.ui.PictureAdapter;
import app.ui.InputDialog;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick; a value outside 0 to 7 runs the default branch rather
     * than failing.
     */
    public final int type;
    /**
     * Both fields are cast in onClick to the types the selected case expects, so a wrong pairing
     * of code and objects throws ClassCastException at click time, not at construction.
     */
    public final Object target;
    public final Object payload;
    /**
     * The code sits between the two objects; e.g. case 3 needs (message, 3, holder), case 4 needs
     * (activity, 4, db).
     */
    public ClickDispatcher(Object target, int code, Object extra) {
        this.type = code;
        this.target = target;
        this.payload = extra;
    }

    @Override public final void onClick(View v) {
        switch (this.type) {
            case 0: { // BackgroundViewHolder
                final KudosBackgroundAdapter.BackgroundViewHolder thiz =
                        (KudosBackgroundAdapter.BackgroundViewHolder) this.target;
                final String background = (String) payload;
                ig.h_2.e(thiz, "this$0");
                ig.h_2.e(background, "$background");
                thiz.itemClick.invoke(background);
                return;
            }
            case 1: { // BalanceViewHolder
                final BalanceAdapter.BalanceViewHolder thiz =
                        (BalanceAdapter.BalanceViewHolder) target;
                final ChatMessage oChat = (ChatMessage) payload;
                ig.h_2.e(thiz, "this$0");
                ig.h_2.e(oChat, "$oChat");
                // The viewer opens only when both counters are positive and status is 0; e.g.
                // count1 3, count2 0 ignores the click, count1 3, count2 2, status 0 opens extra2.
                if (thiz.count1 > 0 && thiz.count2 > 0 && thiz.status == 0) {
                    thiz.openImageViewer(oChat.extra2);
                }
                return;
            }

            case 2: { // CouponUsedHolder
                final ChatAdapter.CouponUsedHolder thiz =
                        (ChatAdapter.CouponUsedHolder) target;
                final ChatMessage oChat = (ChatMessage) payload;
                ig.h_2.e(thiz, "this$0");
                ig.h_2.e(oChat, "$oChat");
                // With no fragment manager on the adapter the dialog cannot be shown, so the click
                // is dropped.
                if (thiz.adapter.fragmentManager != null) {
                    // The ig.h_2.a result on the author id and the current user id becomes the
                    // first argument to showProfileDialog.
                    boolean user = ig.h_2.a(oChat.userId, MainActivity.Companion.getUserId());
                    MainActivity.Companion.showProfileDialog(
                            user,
                            thiz.adapter.fragmentManager,
                            thiz.adapter.context
                    );
                }
                return;
            }

            case 3: { // EverythingHolder
                // Order is reversed here: target holds the message and payload the holder.
                final ChatMessage oChat = (ChatMessage) target;
                final ChatAdapter.EverythingHolder thiz = (ChatAdapter.EverythingHolder) payload;
                ig.h_2.e(oChat, "$oChat");
                ig.h_2.e(thiz, "this$0");
                // The prefilled answer is extra1 when ig.h_2.a matches the author with the current
                // user, otherwise extra2, so each side edits its own field.
                final String answer = ig.h_2.a(oChat.userId, MainActivity.Companion.getUserId())
                        ? oChat.extra1 : oChat.extra2;
                final InputDialog dialog =
                        InputDialog.Manage.newInstance(oChat.content, answer, false);
                // The handler is attached before show, so confirmed text reaches it with the
                // previous answer, the message and the holder.
                dialog.onTextConfirmed = new AnswerUpdateHandler(answer, oChat, thiz);
                dialog.show(thiz.adapter.fragmentManager, "InputDialog");
                return;
            }

            case 4: { // ChattingImageRestoreActivity
                final ChattingImageRestoreActivity thiz =
                        (ChattingImageRestoreActivity) target;
                final FirebaseFirestore db = (FirebaseFirestore) payload;
                ig.h_2.e(thiz, "this$0");
                ig.h_2.e(db, "$db");
                // Below 150 the restore is refused with a snackbar; at 150 or more the couple
                // document is updated with an alcount entry built from tc.k_2.b(-150L). E.g.
                // alarmCount 149 only shows the error, 150 triggers the write.
                if (MainActivity.alarmCount < 150L) {
                    Toolbar t = (Toolbar) thiz.findCachedView(R.id.chattingimagerestore_toolbar);
                    // The snackbar is anchored to the toolbar; if the toolbar view is missing the
                    // click does nothing.
                    if (t != null) {
                        Snackbar s = androidx.appcompat.widget.a_2.f(
                                t, R.string.v300_chatdata_error1, t,
                                Snackbar.LENGTH_LONG);
                        // The snackbar text is restyled only when a custom typeface has been
                        // loaded.
                        if (App.customTypeface != null) {
                            TextView snackTextView =
                                    (TextView) s.getView().findViewById(R.id.snackbar_text);
                            snackTextView.setTypeface(App.customTypeface);
                        }
                        s.show();
                    }
                } else {
                    xf.b_2[] pairs = new xf.b_2[1];
                    pairs[0] = new xf.b_2("alcount", tc.k_2.b(-150L));
                    w9.i_2<Void> saveTask = db.a("couples")
                            .r(MainActivity.Companion.getCoupleId())
                            .h(yf.n_2.R(pairs), tc.v_2.d);
                    // The next step, RestoreSaveCallback wrapped in LaunchForwardingConsumer with
                    // code 4, is registered through h with w9.k_2.a; the g registration below gets
                    // ErrorSnackbarHandler with code 0.
                    saveTask.h(w9.k_2.a,
                            new LaunchForwardingConsumer(
                                    new com.jallavo.android.luvda.main.chatting.RestoreSaveCallback(thiz, db), 4));
                    saveTask.g(new ErrorSnackbarHandler(thiz, 0));
                }
                return;
            }

            case 5: { // HeadViewHolder
                final CollectionItem oCol = (CollectionItem) target;
                final CollectionAdapter.HeadViewHolder thiz =
                        (CollectionAdapter.HeadViewHolder) payload;
                ig.h_2.e(oCol, "$oCol");
                ig.h_2.e(thiz, "this$0");
                // An empty image URL opens nothing; otherwise a viewer over that single URL is
                // built with the overlay attached.
                if (oCol.imageurl.length() > 0) {
                    ImageOverlayView imageOverlayView = new ImageOverlayView(thiz.itemView.getContext());
                    ImageViewer.Builder imageViewer = new ImageViewer.Builder<>(
                            thiz.itemView.getContext(),
                            new String[]{oCol.imageurl}
                    );
                    imageViewer.g = false;
                    imageViewer.h = true;
                    imageViewer.i = true;
                    imageViewer.e = imageOverlayView;
                    // The page listener receives the overlay and the collection item through
                    // ChatListenerDispatcher case 2.
                    imageViewer.d = new ChatListenerDispatcher(imageOverlayView, 2, oCol);
                    imageViewer.a();
                }
                return;
            }

            case 6: { // DownViewHolder
                final Diary oDiary = (Diary) target;
                final DiaryAdapter2.DownViewHolder thiz = (DiaryAdapter2.DownViewHolder) payload;
                ig.h_2.e(oDiary, "$oDiary");
                ig.h_2.e(thiz, "this$0");
                boolean user = ig.h_2.a(oDiary.userId, MainActivity.Companion.getUserId());
                // The callback receives 1 when ig.h_2.a matches the diary author with the current
                // user, otherwise 2, together with the entry.
                int choice = user ? 1 : 2;
                thiz.onItemClick.e(choice, oDiary);
                return;
            }

            case 7: { // PictureViewHolder
                final PictureAdapter.PictureViewHolder thiz =
                        (PictureAdapter.PictureViewHolder) target;
                final String imageUrl = (String) payload;
                ig.h_2.e(thiz, "this$0");
                ig.h_2.e(imageUrl, "$imageUrl");
                com.facebook.drawee.interfaces.DraweeController controller = thiz.image.getController();
                // When the controller and its animatable are both non-null, the full-screen GIF
                // screen opens instead of the gallery viewer.
                if (controller != null && controller.getAnimatable() != null) {

                    Intent intent = new Intent(thiz.adapter.context, FullScreenGif.class);
                    intent.putExtra("imageurl", imageUrl);
                    thiz.adapter.context.startActivity(intent);

                } else if (!pg.h_2.X(imageUrl)) {

                    // The clicked URL goes first, then every adapter URL for which ig.h_2.a with
                    // it is false, in adapter order, so the viewer starts on the clicked picture;
                    // e.g. clicking b in [a, b, c] gives [b, a, c].
                    ArrayList<String> stringList = new ArrayList<>();
                    stringList.add(imageUrl);
                    for (String s : thiz.adapter.imageUrls) {
                        if (!ig.h_2.a(imageUrl, s)) {
                            stringList.add(s);
                        }
                    }
                    ImageOverlayView imageOverlayView = new ImageOverlayView(thiz.itemView.getContext());
                    ImageViewer.Builder imageViewer =
                            new ImageViewer.Builder<>(thiz.itemView.getContext(), stringList);
                    imageViewer.g = false;
                    imageViewer.h = true;
                    imageViewer.i = true;
                    imageViewer.e = imageOverlayView;
                    // The listener gets the overlay and this same reordered list.
                    imageViewer.d = new OverlayImageChangeListener2(imageOverlayView, stringList, 1);
                    imageViewer.a();
                }
                return;
            }

            // Reached for any code other than 0 to 7, so target must be a ContentViewHolder and
            // payload a CapsuleContent.
            default: { // ContentViewHolder
                final CapsuleContentAdapter.ContentViewHolder thiz =
                        (CapsuleContentAdapter.ContentViewHolder) target;
                final CapsuleContent oContent = (CapsuleContent) payload;
                ig.h_2.e(thiz, "this$0");
                ig.h_2.e(oContent, "$oContent");
                // The content is reported with 0 as the first argument.
                thiz.onItemClick.invoke(0, oContent);
                return;
            }
        }
    }
}
