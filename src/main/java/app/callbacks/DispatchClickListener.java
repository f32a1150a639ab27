/*
 * One click listener serves five actions, where kind picks the branch and fixes how first and
 * second are cast. Kind 0 passes an emoticon to its holder's click callback. Kind 1 opens the
 * profile dialog for a chat message's sender. Kind 2 shows a chat card as an image in the Fresco
 * image viewer. Kind 3 configures a builder for a challenge that hands its result to
 * ChallengeImageUploader. Any other kind passes a product id to the product holder's callback.
 * Callers must pair kind with matching first and second objects; a mismatch throws
 * ClassCastException on click.
 */
package app.callbacks;

import chat.ChatAdapter;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.view.View;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.market.ChallengeActivity;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback3.ImageOverlayView;
import app.market.callback.ProductAdapter;
import app.model.ChatMessage;
import app.model.Product2;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchClickListener implements android.view.View.OnClickListener {
    /**
     * Values outside 0 to 3, negatives included, all take the product branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchClickListener(Object first, int i, Object second) {
        kind = i;
        this.first = first;
        this.second = second;
    }


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                EmoticonAdapter2.EmoticonViewHolder holder = (EmoticonAdapter2.EmoticonViewHolder) first;
                String emoticon = (String) second;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(emoticon, "$emoticon");
                holder.itemClick.invoke(emoticon);
                break;
            case 1:
                final ChatAdapter.EverythingHolder every = (ChatAdapter.EverythingHolder) this.first;
                ChatMessage oChat = (ChatMessage) this.second;
                int viewType = ChatAdapter.EverythingHolder.viewType;
                Intrinsics.checkNotNullParameter(every, "this$0");
                Intrinsics.checkNotNullParameter(oChat, "$oChat");
                // Without a fragment manager the click does nothing. isMine is true when the
                // message's userId equals the signed-in user id, and it is passed to the dialog.
                if (every.adapter.fragmentManager != null) {
                    boolean isMine = Intrinsics.areEqual(oChat.userId, MainActivity.Companion.getUserId());
                    androidx.fragment.app.FragmentManager fragmentManager = every.adapter.fragmentManager;
                    Intrinsics.checkNotNull(fragmentManager);
                    MainActivity.Companion.showProfileDialog(
                            isMine,
                            fragmentManager,
                            every.adapter.context);
                }
                break;
            case 2: {
                ChatMessage chat = (ChatMessage) this.first;
                final ChatAdapter.KudosHolder adapterHolder = (ChatAdapter.KudosHolder) this.second;

                Intrinsics.checkNotNullParameter(chat, "$oChat");
                Intrinsics.checkNotNullParameter(adapterHolder, "this$0");

                // The snapshot is keyed by message id: msgId abc gives chatting/abc.png under the
                // external cache dir, or under the internal cache dir when getExternalCacheDir
                // returns null.
                String stringPlus = "chatting/" + chat.msgId + ".png";

                Context context = adapterHolder.adapter.context;

                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(stringPlus, "name");

                File externalFilesDir = context.getExternalCacheDir();
                if (externalFilesDir == null) {
                    externalFilesDir = context.getCacheDir();
                }

                File path = new File(externalFilesDir, stringPlus);

                // An existing snapshot is reused as is, so later clicks on the same message skip
                // rendering the card.
                if (path.exists()) {
                    String uri = "file://" + path.getPath();
                    List imageUrls = e5.c_2.o(uri);
                    Context context3 = adapterHolder.rootView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context3, "view.context");

                    ImageOverlayView v2 = new ImageOverlayView(context3);

                    Context context2 = adapterHolder.rootView.getContext();
                    com.stfalcon.frescoimageviewer.d_2.a_2 builder = new com.stfalcon.frescoimageviewer.d_2.a_2(
                            context2,
                            imageUrls);
                    // Both branches set g, h, i and the overlay view identically. They differ only
                    // in the handler attached as d, and builder.a() is called after every field is
                    // set.
                    builder.g = false;
                    builder.h = true;
                    builder.i = true;
                    builder.e = v2;
                    builder.d = new ActionDispatcher(v2, path);

                    builder.a();
                } else {
                    // Renders the card to a bitmap and creates the chatting folder. It writes the
                    // bitmap as PNG at quality 100, then opens it like the branch above. Any
                    // exception ends the click silently with no viewer shown.
                    try {
                        MaterialCardView cardParent = adapterHolder.cardParent;

                        Intrinsics.checkNotNullExpressionValue(cardParent, "cardParent");

                        Bitmap bitmap = y4.a_2.a(cardParent);
                        path.getParentFile().mkdirs();
                        FileOutputStream fos = new FileOutputStream(path);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();

                        String uri = "file://" + path.getPath();

                        List imageUrls = e5.c_2.o(uri);

                        Context context2 = adapterHolder.rootView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context2, "view.context");

                        ImageOverlayView stickerImages = new ImageOverlayView(context2);

                        Context context3 = adapterHolder.rootView.getContext();
                        com.stfalcon.frescoimageviewer.d_2.a_2 builder = new com.stfalcon.frescoimageviewer.d_2.a_2(
                                context3,
                                imageUrls);

                        builder.g = false;
                        builder.h = true;
                        builder.i = true;
                        builder.e = stickerImages;
                        builder.d = new ChatMessageActions(stickerImages, path);

                        builder.a();
                    } catch (Exception ignored) {
                    }
                }
                break;
            }
            case 3:
                final ChallengeActivity challenge = (ChallengeActivity) first;
                FirebaseFirestore firestore = (FirebaseFirestore) second;
                int ZERO = ChallengeActivity.ZERO;
                Intrinsics.checkNotNullParameter(challenge, "this$0");
                Intrinsics.checkNotNullParameter(firestore, "$db");
                final ContextWrapper context = challenge;
                // Same cache-dir fallback as kind 2; the builder's destination path is
                // <cache>/temp.
                File file = context.getExternalCacheDir();
                if (file == null) {
                    file = context.getCacheDir();
                }
                String postProcessingPath = (new File(file, "temp")).getPath();

                o2.b_2 builder = new o2.b_2();
                // Holding the activity through a WeakReference keeps the builder from keeping it
                // reachable.
                builder.a = new WeakReference(challenge);
                builder.b = 1;
                builder.d = 3;
                builder.d(1);
                builder.e = true;
                builder.f = true;
                builder.g = 1280.0F;
                builder.b(Bitmap.CompressFormat.JPEG);
                builder.c(50);
                Intrinsics.checkNotNullExpressionValue(postProcessingPath, "destinationPath");
                builder.j = postProcessingPath;
                // ChallengeImageUploader receives the activity and the Firestore instance captured
                // for this click.
                builder.a(new com.jallavo.android.luvda.market.ChallengeImageUploader(challenge, firestore));

                break;
            default:
                // Reached by every kind not matched above.
                ProductAdapter.ProductViewHolder productHolder = (ProductAdapter.ProductViewHolder) this.first;
                Product2 oProduct = (Product2) this.second;
                int VIEW_TYPE = ProductAdapter.ProductViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(productHolder, "this$0");
                Intrinsics.checkNotNullParameter(oProduct, "$oProduct");
                productHolder.itemClickListener.invoke(oProduct.id);
        }

    }
}
