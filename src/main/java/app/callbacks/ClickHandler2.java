/*
 * Serves as one click listener for several unrelated screens: the caseId fixed at construction
 * picks one of eight branches, and target and argument are untyped objects that each branch casts
 * to the holder, model or Snackbar it expects. The chat branches show an image, call deleteChat or
 * open a profile dialog. The coupon and diary branches open a full-screen image viewer. The
 * collection branch writes a flipped favorite flag to Firestore, and the diary and sticker
 * branches hand the item to a holder callback. No state is kept beyond the three final fields.
 */
package app.callbacks;

import chat.ChatAdapter;
import android.content.Context;
import android.view.View;

import app.callback3.ImageOverlayView;
import app.collection.ui.CollectionListAdapter;
import app.collection.ui.FavoriteIconUpdater;
import app.diary.DiaryAdapter;
import app.diary.DiaryAdapter2;
import app.diary.StickerAdapter;
import app.model.ChatMessage;
import app.model.CollectionItem;
import app.model.Coupon;
import app.model.Diary;
import app.model.DiaryImage;
import app.model.Product2;
import app.ui.SuccessListener;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;

import ig.Intrinsics;

import java.util.ArrayList;

public final class ClickHandler2
        implements View.OnClickListener
{
    /**
     * Selects the branch in onClick; values 0 to 6 have their own case and every other value falls
     * to the Snackbar default.
     */
    public final int caseId;
    /**
     * Cast differently per case, so the caseId, target and argument given together must match; a
     * mismatched pair fails with ClassCastException only when the view is clicked.
     */
    public final Object target;
    public final Object argument;
    
    /**
     * Takes target before caseId, the reverse of the order used by ErrorCallback and
     * FailureHandler4.
     */
    public ClickHandler2(Object target, int caseId, Object argument) {
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }
    
    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                ChatAdapter.BalanceHolder holder = (ChatAdapter.BalanceHolder)this.target;
                ChatMessage oChat = (ChatMessage)this.argument;
                // With both picks made, a click shows the first card's image only in mode 0.
                // Otherwise it picks card 1, e.g. rightCount 2 and count 0 gives deleteChat(1).
                if (holder.rightCount > 0 && holder.count > 0) {
                    if (holder.mode == 0) {
                        holder.showImageViewer(oChat.extra2);
                    }
                } else {
                    holder.deleteChat(1);
                }
                return;
            }
            case 1: {
                ChatAdapter.ImageHolder holder = (ChatAdapter.ImageHolder)this.target;
                ChatMessage oChat = (ChatMessage)this.argument;
                // Without a fragment manager on the adapter the click does nothing, because
                // showProfileDialog is given that manager.
                if (holder.adapter.fragmentManager != null) {
                    String senderId = oChat.userId;
                    // Compares by value, so the dialog is told whether the message's sender is the
                    // signed-in user; two null ids also count as equal.
                    boolean isMine = Intrinsics.areEqual(senderId, MainActivity.Companion.getUserId());
                    androidx.fragment.app.FragmentManager fragmentManager = holder.adapter.fragmentManager;
                    Intrinsics.checkNotNull(fragmentManager);
                    MainActivity.Companion.showProfileDialog(isMine, fragmentManager, holder.adapter.context);
                }
                return;
            }
            case 2: {
                Coupon oCoupon = (Coupon)this.target;
                CouponListAdapter.GuestViewHolder holder = (CouponListAdapter.GuestViewHolder)this.argument;
                String imageName;
                // The coupon's creator decides whose picture is shown
                if (Intrinsics.areEqual(oCoupon.muserid, MainActivity.Companion.getUserId())) {
                    // An empty profile image name leaves nothing to show, so the click is ignored.
                    if (MainActivity.myProfileImage.length() <= 0) {
                        return;
                    }
                    imageName = MainActivity.myProfileImage;
                } else {
                    if (MainActivity.partnerProfileImage.length() <= 0) {
                        return;
                    }
                    imageName = MainActivity.partnerProfileImage;
                }
                // The viewer opens only when pg.h_2.X returns false for the name; the list then
                // holds exactly that one image.
                if (!pg.h_2.X(imageName)) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(imageName);
                    Context context = holder.view.getContext();
                    ImageOverlayView overlay = new ImageOverlayView(context);
                    Context viewerContext = holder.view.getContext();
                    com.stfalcon.frescoimageviewer.d_2.a_2 viewerBuilder = new com.stfalcon.frescoimageviewer.d_2.a_2<>(viewerContext,
                            list);
                    viewerBuilder.g = false;
                    viewerBuilder.h = true;
                    viewerBuilder.i = true;
                    viewerBuilder.e = overlay;
                    // The builder and the page listener are handed the same overlay instance and
                    // the same list.
                    viewerBuilder.d = new OverlayPageListener(overlay, list, 2);
                    viewerBuilder.a();
                }
                return;
            }
            case 3: {
                CollectionItem oCol = (CollectionItem)this.target;
                CollectionListAdapter.CollectionViewHolder holder = (CollectionListAdapter.CollectionViewHolder)this.argument;
                // The new value is the negation of the item's current flag, e.g. isfavorite false
                // writes true; oCol itself is not changed here but is passed to
                // FavoriteIconUpdater with the new value.
                boolean favorite = !oCol.isfavorite;
                tc.b_2 couples = FirebaseFirestore.b().a("couples");
                // The write goes to the document named by oCol.id, with the field name isfavorite.
                w9.i_2 updateTask = android.support.v4.media.a_2.h(couples, "collections").r(oCol.id).i(favorite, "isfavorite");
                FavoriteIconUpdater updater = new FavoriteIconUpdater(oCol, favorite, holder);
                // The icon updater is wrapped in SuccessListener case 10 and attached to the write
                // task instead of being called here, so the holder is not touched at click time.
                updateTask.i(new SuccessListener(10, updater));
                return;
            }
            case 4: {
                DiaryAdapter.DiaryViewHolder holder = (DiaryAdapter.DiaryViewHolder)this.target;
                Diary oDiary = (Diary)this.argument;
                // A diary without images opens nothing; otherwise the viewer gets every image URL
                // in the diary's stored order.
                if (!oDiary.images.isEmpty()) {
                    ArrayList<String> list = new ArrayList<>();
                    for (DiaryImage image : oDiary.images) {
                        list.add(image.url);
                    }
                    Context context = holder.view.getContext();
                    ImageOverlayView overlay = new ImageOverlayView(context);
                    Context viewerContext = holder.view.getContext();
                    com.stfalcon.frescoimageviewer.d_2.a_2 viewerBuilder = new com.stfalcon.frescoimageviewer.d_2.a_2<>(viewerContext,
                            list);
                    // Configured exactly like the coupon viewer, except that this list can hold
                    // several images.
                    viewerBuilder.g = false;
                    viewerBuilder.h = true;
                    viewerBuilder.i = true;
                    viewerBuilder.e = overlay;
                    viewerBuilder.d = new OverlayPageListener(overlay, list, 2);
                    viewerBuilder.a();
                }
                return;
            }
            case 5: {
                DiaryAdapter2.UpViewHolder holder = (DiaryAdapter2.UpViewHolder)this.target;
                Diary oDiary = (Diary)this.argument;
                // Forwards the diary with a fixed first argument of 0 to the callback held by the
                // holder.
                holder.onItemClick.invoke(0, oDiary);
                return;
            }
            case 6: {
                StickerAdapter.StickerViewHolder holder = (StickerAdapter.StickerViewHolder)this.target;
                Product2 oProduct = (Product2)this.argument;
                // Only the product id, not the product, reaches the holder's callback.
                holder.itemClick.invoke(oProduct.id);
                return;
            }
            default: {
                // Any caseId outside 0 to 6 lands here, with a Snackbar as target and the action
                // listener as argument.
                BaseTransientBottomBar snackbar = (Snackbar)this.target;
                View.OnClickListener action = (View.OnClickListener)this.argument;
                // The wrapped action runs with the clicked view before the Snackbar is dismissed;
                // if the action throws, dismiss is never reached.
                action.onClick(view);
                snackbar.dismiss();
                return;
            }
        } 
    }
}
