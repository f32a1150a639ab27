/*
 * Routes clicks from many kinds of list rows through one View.OnClickListener: the int type given
 * at construction picks a branch in onClick, and owner and payload carry that branch's row holder
 * and data item, cast to the classes the branch expects. Most branches hand the item or its id to
 * a callback stored on the holder. The others toggle emoticon visibility, write a collection's
 * favorite flag to Firestore, or build a URL list for a full-screen image viewer. Casts happen
 * only at click time, so a type paired with the wrong objects fails with ClassCastException when
 * tapped, not when built.
 */
package app.callbacks;

import chat.ChatAdapter;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.obmetix.ui.CapsuleAdapter;
import app.collection.ui.CollectionListAdapter;
import app.collection.ui.CollectionFavoriteSetter;
import app.collection.ui.CollectionAdapter;
import app.mood.ImageListAdapter;
import app.callback.LaunchForwardingConsumer;
import app.callback3.ImageOverlayView;
import app.model.ChatMessage;
import app.model.CollectionItem;
import app.model.EmoticonType;
import app.model.HelpItem;
import app.model.Notice;
import app.model.PublicContent;
import app.model.ObmeTix;
import app.ui2.HelpAdapter;
import app.ui2.NoticeAdapter;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.diary.FullScreenGif;
import com.facebook.drawee.interfaces.DraweeController;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AppClickListener implements View.OnClickListener {
    /**
     * Branch selector read on every click; 0 to 8 pick specific row kinds and any other value
     * falls to the notice branch.
     */
    public final int type;
    /**
     * Holds the row holder in most branches, but the data item in types 4 and 6, where the roles
     * are swapped.
     */
    public final Object owner;
    /**
     * Holds the data item in most branches, but the row holder in types 4 and 6.
     */
    public final Object payload;

    /**
     * Stores the values without checks; a null is caught only when the chosen branch runs
     * checkNotNullParameter on click.
     */
    public AppClickListener(Object owner, int type, Object payload) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                ChatAdapter.BalanceHolder holder = (ChatAdapter.BalanceHolder)this.owner;
                ChatMessage oChat = (ChatMessage)this.payload;
                // Each branch checks its casted values first, so a null owner or payload throws
                // before any state is read or changed.
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(oChat, "$oChat");
                // The second card's image opens only when both picks are made and mode is 0. Before
                // that the click picks card 2, and in other modes it does nothing.
                if(holder.rightCount > 0 && holder.count > 0) {
                    if(holder.mode == 0) {
                        holder.showImageViewer(oChat.extra3);
                    }
                } else {
                    holder.deleteChat(2);
                }

                return;
            }
            case 1: {
                EmoticonSettingAdapter.EmoticonViewHolder holder = (EmoticonSettingAdapter.EmoticonViewHolder)this.owner;
                EmoticonType oType = (EmoticonType)this.payload;
                int defaultType = EmoticonSettingAdapter.EmoticonViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(oType, "$oType");
                // toggle the emoticon type between hidden and shown
                Iterator it = holder.adapter.hiddenNames.iterator();
                // Linear search for the first name equal to oType.id; i ends as that index or -1.
                // For example, hiddenNames [a, b] and id b give i = 1.
                int i = 0;
                while (true) {
                    if(!it.hasNext()) {
                        i = -1;
                        break;
                    } else if(Intrinsics.areEqual(((String)it.next()), oType.id)) {
                        break;
                    } else {
                        ++i;
                    }
                }

                // A found id means the type is hidden now; removing it shows the type again and
                // the row switches to the show icon and the thumbnail image.
                if(i >= 0) {
                    // Only the first match is removed, so if the id were listed twice the type
                    // would still be in the list.
                    holder.adapter.hiddenNames.remove(i);
                    holder.hideButton.setImageResource(R.drawable.ic_emoticon_show);
                    holder.loadImage(oType.thumbnail);
                    return;
                }

                // Not found: the id is appended, marking the type hidden, and the row shows the
                // hide icon and loads the description image instead of the thumbnail.
                holder.adapter.hiddenNames.add(oType.id);
                holder.hideButton.setImageResource(R.drawable.ic_emoticon_hide);
                holder.loadImage(oType.description);
                return;
            }
            case 2: {
                String profileImage = null;
                ChatMessage oChat = (ChatMessage)this.payload;
                EverythingAdapter.EverythingViewHolder holder = (EverythingAdapter.EverythingViewHolder)this.owner;
                int defaultType = EverythingAdapter.EverythingViewHolder.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(oChat, "$oChat");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                String userId = oChat.userId;
                MainActivity.Companion mainHelper = MainActivity.Companion;
                // own messages show the own profile image, the others the partner's
                if(Intrinsics.areEqual(userId, MainActivity.Companion.getUserId())) {
                    // An empty stored image string leaves profileImage null, so the viewer does
                    // not open.
                    if(MainActivity.myProfileImage.length() > 0) {
                        profileImage = MainActivity.myProfileImage;
                    }
                }
                else if(MainActivity.partnerProfileImage.length() > 0) {
                    profileImage = MainActivity.partnerProfileImage;
                }

                // Null here means the relevant profile image string was empty.
                if(profileImage == null) {
                    return;
                }

                // A string of only spaces passes the length test above but stops here.
                if(StringsKt.isBlank(profileImage)) {
                    return;
                }

                // The viewer gets a one-entry list holding just the chosen profile image.
                ArrayList imageList = new ArrayList();
                imageList.add(profileImage);
                Context context = holder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                ImageOverlayView header = new ImageOverlayView(context);
                Context viewerContext = holder.itemView.getContext();
                com.stfalcon.frescoimageviewer.d_2.a_2 builder = new com.stfalcon.frescoimageviewer.d_2.a_2(viewerContext, imageList);
                builder.g = false;
                builder.h = true;
                builder.i = true;
                builder.e = header;
                OverlayImagePageListener pageListener = new OverlayImagePageListener(header, imageList, 3);
                builder.d = pageListener;
                builder.a();
                return;
            }
            case 3: {
                PublicContentsAdapter.PublicContentViewHolder holder = (PublicContentsAdapter.PublicContentViewHolder)this.owner;
                PublicContent oContents = (PublicContent)this.payload;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(oContents, "$oContents");
                // Only the content id reaches the holder's callback, not the whole item.
                holder.onClick.invoke(oContents.id);
                return;
            }
            case 4: {
                CollectionItem oCol = (CollectionItem)this.owner;
                CollectionAdapter.HeadViewHolder holder = (CollectionAdapter.HeadViewHolder)this.payload;
                int defaultType = CollectionAdapter.HeadViewHolder.TYPE_HEAD;
                Intrinsics.checkNotNullParameter(oCol, "$oCol");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // flip the favorite flag of the collection in Firestore
                boolean newStatus = !oCol.isfavorite;
                CollectionReference couples = FirebaseFirestore.getInstance().collection("couples");
                MainActivity.Companion mainHelper = MainActivity.Companion;
                w9.i_2 updateTask = android.support.v4.media.a_2.h(couples, "collections").r(oCol.id).i(newStatus, "isfavorite");
                // The item, the new value and the header holder are handed to
                // CollectionFavoriteSetter, which is attached to the update task below.
                CollectionFavoriteSetter favoriteSetter = new CollectionFavoriteSetter(oCol, newStatus, holder);
                updateTask.i(new LaunchForwardingConsumer(favoriteSetter, 8));
                return;
            }
            case 5: {
                CollectionListAdapter.CollectionViewHolder holder = (CollectionListAdapter.CollectionViewHolder)this.owner;
                CollectionItem oCol = (CollectionItem)this.payload;
                int defaultType = CollectionListAdapter.CollectionViewHolder.ITEM_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(oCol, "$oCol");
                // Only the collection id reaches the holder's itemEvent callback.
                holder.itemEvent.invoke(oCol.id);
                return;
            }
            case 6: {
                String imageUrl = (String)this.owner;
                ImageListAdapter.ImageViewHolder holder = (ImageListAdapter.ImageViewHolder)this.payload;
                Intrinsics.checkNotNullParameter(imageUrl, "$imageUrl");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // An empty URL marks an empty slot. The click goes to the adapter's callback if one
                // is set, and otherwise does nothing.
                if(imageUrl.length() > 0) {
                    // animated images open full screen, others in the image viewer
                    DraweeController controller = holder.imageView.getController();
                    // A controller with an animatable marks an animated image; with no controller
                    // the image is treated as still.
                    if((controller == null ? null : controller.getAnimatable()) != null) {
                        Intent intent = new Intent(holder.adapter.context, FullScreenGif.class);
                        intent.putExtra("imageurl", imageUrl);
                        holder.adapter.context.startActivity(intent);
                        return;
                    }

                    // Still images with a URL of only whitespace stop here and nothing opens.
                    if(StringsKt.isBlank(imageUrl)) {
                        return;
                    }

                    // The clicked URL goes first, then every other URL of the adapter in its
                    // order, skipping entries equal to the clicked one. For example, imageUrls [a,
                    // b, c] with b clicked give [b, a, c].
                    ArrayList imageList = new ArrayList();
                    imageList.add(imageUrl);
                    Iterator urlIterator = holder.adapter.imageUrls.iterator();
                    while(urlIterator.hasNext()) {
                        Object otherUrl = urlIterator.next();
                        if(!Intrinsics.areEqual(imageUrl, ((String)otherUrl))) {
                            imageList.add(otherUrl);
                        }
                    }

                    Context context = holder.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "view.context");
                    ImageOverlayView header = new ImageOverlayView(context);
                    Context viewerContext = holder.itemView.getContext();
                    com.stfalcon.frescoimageviewer.d_2.a_2 builder = new com.stfalcon.frescoimageviewer.d_2.a_2(viewerContext, imageList);
                    builder.g = false;
                    builder.h = true;
                    builder.i = true;
                    builder.e = header;
                    OverlayImagePageListener pageListener = new OverlayImagePageListener(header, imageList, 4);
                    builder.d = pageListener;
                    builder.a();
                    return;
                }

                // Reached only for an empty URL; the adapter's callback takes no arguments, so it
                // is not told which slot was tapped.
                Function0<Unit> emptyClick = holder.adapter.callback;
                if(emptyClick != null) {
                    emptyClick.invoke();
                    return;
                }

                return;
            }
            case 7: {
                CapsuleAdapter.CapsuleViewHolder holder = (CapsuleAdapter.CapsuleViewHolder)this.owner;
                ObmeTix oCapsule = (ObmeTix)this.payload;
                int defaultType = CapsuleAdapter.CapsuleViewHolder.capsuleType;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(oCapsule, "$oCapsule");
                // The whole capsule item, not an id, goes to the holder's callback.
                holder.onItemClick.invoke(oCapsule);
                return;
            }
            case 8: {
                HelpAdapter.HelpViewHolder holder = (HelpAdapter.HelpViewHolder)this.owner;
                HelpItem oHelp = (HelpItem)this.payload;
                int defaultType = HelpAdapter.HelpViewHolder.defaultViewType;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(oHelp, "$oHelp");
                // The whole help item, not an id, goes to the holder's callback.
                holder.onItemClick.invoke(oHelp);
                return;
            }
            default: {
                // Any type other than 0 to 8 ends here, so owner must then be a NoticeViewHolder
                // and payload a Notice.
                NoticeAdapter.NoticeViewHolder holder = (NoticeAdapter.NoticeViewHolder)this.owner;
                Notice oNotice = (Notice)this.payload;
                int defaultType = NoticeAdapter.NoticeViewHolder.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(oNotice, "$oNotice");
                // The whole notice goes to the holder's itemClick callback.
                holder.itemClick.invoke(oNotice);
            }
        }
    }

    /**
     * Shortcut for the profile-image branch: type is fixed at 2 and the message comes first, the
     * holder second, the reverse of the owner and payload field order.
     */
    public AppClickListener(ChatMessage chatItem, EverythingAdapter.EverythingViewHolder holder) {
        this.type = 2;
        this.owner = holder;
        this.payload = chatItem;
    }
}
