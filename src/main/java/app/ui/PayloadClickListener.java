/*
 * A single View.OnClickListener that serves many screens. The constructor stores a target (a view
 * holder or activity), a payload (a model item or a Firestore instance) and an actionId, and
 * onClick switches on actionId to cast both and run that screen's tap behaviour. Cases 0, 5, 6, 7
 * and the default forward an id or item to the holder's callback. Cases 1 and 2 open an image
 * viewer or a profile dialog under conditions, case 3 starts downloading a saved image archive,
 * and case 4 charges 50 from a couple-level counter. Each actionId must be paired with matching
 * target and payload types, or the casts throw ClassCastException on click.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.ChattingImageRestoreActivity;
import com.jallavo.android.luvda.main.chatting.ChattingRestoreActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import app.callbacks.ActivityFailureHandler;
import app.callbacks.BalanceAdapter;
import chat.ChatAdapter;
import app.callbacks.ChattingFragment;
import app.callback.LaunchForwardingConsumer;
import app.callback3.SuccessDispatcher;
import app.market.callback.BundleImageAdapter;
import app.mood.MoodListAdapter2;
import app.model.ChatMessage;
import app.model.CollectionItem;
import app.model.FaqItem;
import app.model.MarketItem;
import app.model.Mood;
import app.model.ThemeColor;
import app.ui2.FaqAdapter;
import app.ui2.ThemeAdapter;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class PayloadClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: values 0 to 7 are named cases, and any other value goes to
     * the default theme branch.
     */
    public final int actionId;

    public final Object target;
    public final Object payload;
    public PayloadClickListener(Object target, int actionId, Object payload) {
        this.actionId = actionId;
        this.target = target;
        this.payload = payload;
    }


    @Override
    public final void onClick(View v) {
        // Arrow-form cases do not fall through, so exactly one branch runs per click.
        switch (actionId){
            case 0 -> {
                CollectionSelectAdapter.CollectionItemHolder holder = (CollectionSelectAdapter.CollectionItemHolder)target;
                CollectionItem  oCol = (CollectionItem) payload;
                // These checks throw if the captured holder or item is null, before any callback
                // is invoked.
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(oCol, "$oCol");
                // Hands the row's id to the onSelect callback the adapter passed in; in
                // SelectCollectionDialog, that callback marks the matching item as loaded.
                holder.onSelect.invoke(oCol.id);
            }
            case 1 -> {
                BalanceAdapter.BalanceViewHolder viewHolder  =( BalanceAdapter.BalanceViewHolder) target;
                ChatMessage chat= (ChatMessage)payload;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(chat, "$oChat");
                // The viewer opens only when both counters are positive and status is 0; with
                // count1 at 0 the tap does nothing.
                if (viewHolder.count1 > 0L && viewHolder.count2 > 0L && viewHolder.status == 0) {
                    viewHolder.openImageViewer(chat.extra3);
                }
            }
            case 2 -> {
                ChatAdapter.BalanceHolder holder = (ChatAdapter.BalanceHolder)target;
                ChatMessage oChat = (ChatMessage)payload;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(oChat, "$oChat");
                // Without a fragment manager no dialog can be shown, so the tap is ignored.
                if (holder.adapter.fragmentManager != null) {
                    String userId = oChat.userId;
                    MainActivity.Companion companion = MainActivity.Companion;
                    // isMine is true only when the message's userId equals the id MainActivity
                    // returns; it is passed to the dialog along with the manager and context.
                    boolean isMine = Intrinsics.areEqual(userId, MainActivity.Companion.getUserId());
                    FragmentManager fragmentManager = holder.adapter.fragmentManager;
                    Intrinsics.checkNotNull(fragmentManager);
                    MainActivity.Companion.showProfileDialog(isMine, fragmentManager, holder.adapter.context);
                }
            }
            case 3 -> {
                ChattingImageRestoreActivity chattingImageRestoreActivity = (ChattingImageRestoreActivity)target;
                FirebaseFirestore db = (FirebaseFirestore)payload;

                Intrinsics.checkNotNullParameter(chattingImageRestoreActivity, "this$0");
                Intrinsics.checkNotNullParameter(db, "$db");

                // Three guards: no restore already running, a non-empty document id, and a
                // restoreCount of 0 or more. A second tap while isProcessing is true is ignored.
                if (!chattingImageRestoreActivity.isProcessing && chattingImageRestoreActivity.documentId.length() > 0 && chattingImageRestoreActivity.restoreCount >= 0L) {

                    ((ConstraintLayout) chattingImageRestoreActivity.findCachedView(R.id.chattingimagerestore_progressparent)).setVisibility(View.VISIBLE);

                    // Set before the download starts so that repeated taps cannot start a second
                    // one; the catch below clears it when an exception is thrown.
                    chattingImageRestoreActivity.isProcessing = true;

                    try {
                        // 保存済みの画像アーカイブを一時ファイルへダウンロード
                        MainActivity.Companion companion = MainActivity.Companion;
                        // The archive is read from couples/<coupleId>/<documentId>.zip in the
                        // bucket MainActivity names.
                        StorageReference path = FirebaseStorage.getInstance(MainActivity.Companion.getBucketId()).getReference().child("couples/" + MainActivity.Companion.getCoupleId() + "/" + chattingImageRestoreActivity.documentId + ".zip");
                        String tempPath = "temp/" + chattingImageRestoreActivity.documentId + ".zip";
                        Intrinsics.checkNotNullParameter(tempPath, "name");
                        File externalCacheDir = chattingImageRestoreActivity.getExternalCacheDir();
                        // The external cache is preferred, and the internal cache dir is used when
                        // getExternalCacheDir returns null. With documentId "abc", the local file
                        // is <cache>/temp/abc.zip.
                        File file = new File(externalCacheDir == null ? chattingImageRestoreActivity.getCacheDir() : externalCacheDir, tempPath);
                        FileDownloadTask downloadTask = path.getFile(file);
                        com.jallavo.android.luvda.main.chatting.UploadCallback uploadCallback = new com.jallavo.android.luvda.main.chatting.UploadCallback(file, chattingImageRestoreActivity, db);
                        // On success, the downloaded file, the activity and Firestore reach
                        // UploadCallback through SuccessDispatcher with code 10; on failure,
                        // ActivityFailureHandler gets code 2 and the activity.
                        downloadTask.addOnSuccessListener(new SuccessDispatcher(uploadCallback, 10));
                        downloadTask.addOnFailureListener(new ActivityFailureHandler(2, chattingImageRestoreActivity));

                    } catch (Exception e) {
                        // Only exceptions thrown while setting up the download land here; the
                        // handler undoes the processing flag and progress view and reports the
                        // failure in a snackbar.
                        chattingImageRestoreActivity.isProcessing = false;
                        // findCachedView can return null, so the progress view and the toolbar are
                        // checked before use.
                        if (chattingImageRestoreActivity.findCachedView(R.id.chattingimagerestore_progressparent) != null) {
                            ((ConstraintLayout) chattingImageRestoreActivity.findCachedView(R.id.chattingimagerestore_progressparent)).setVisibility(View.GONE);

                            Toolbar toolbar = (Toolbar) chattingImageRestoreActivity.findCachedView(R.id.chattingimagerestore_toolbar);

                            if (toolbar != null) {

                                Snackbar snackBar = AppUtils.makeSnackbar(toolbar, R.string.v310_chatting_imagerestorestatus7, toolbar, Snackbar.LENGTH_LONG);

                                // The snackbar text gets the app's custom typeface when one is
                                // set.
                                if (App.customTypeface != null) {
                                    View snackBarView = snackBar.getView();
                                    ((TextView) snackBarView.findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                                }

                                snackBar.show();

                            }
                        }
                    }

                }
            }
            case 4 -> {
                ChattingRestoreActivity activity =(ChattingRestoreActivity)target;
                FirebaseFirestore db = (FirebaseFirestore) payload;
                ChattingFragment instance = ChattingRestoreActivity.instance;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(db, "$db");

                MainActivity.Companion helper = MainActivity.Companion;

                // 50未満では復元できない
                if (MainActivity.alarmCount < (long) 50) {

                    Toolbar toolbar = (Toolbar) activity.findCachedView(R.id.chattingrestore_toolbar);

                    if (toolbar != null) {

                        Snackbar snackBar = AppUtils.makeSnackbar(toolbar, R.string.v300_chatdata_error1, toolbar, Snackbar.LENGTH_LONG);

                        if (App.customTypeface != null) {
                            View snackBarView = snackBar.getView();
                            ((TextView) snackBarView.findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        }

                        snackBar.show();
                    }

                } else {

                    DocumentReference coupleRef = db.collection("couples").document(MainActivity.Companion.getCoupleId());
                    // FieldValue.increment(-50) is applied on the server, so concurrent writers do
                    // not overwrite each other; a stored 120 becomes 70.
                    Pair<String, FieldValue> alarmCountPair = new Pair<>("alcount", FieldValue.increment((long) -50));
                    // merge() keeps the document's other fields. RestoreCallback, wrapped in
                    // LaunchForwardingConsumer with code 5, runs only after this write succeeds.
                    coupleRef.set(MapsKt.hashMapOf(new Pair[]{alarmCountPair}), SetOptions.merge()).addOnSuccessListener(new LaunchForwardingConsumer(new com.jallavo.android.luvda.main.chatting.RestoreCallback(activity, db), 5));
                }
            }
            case 5 -> {
                MoodListAdapter2.MoodViewHolder holder = (MoodListAdapter2.MoodViewHolder) target;
                Mood oMood = (Mood) payload;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(oMood, "$oMood");
                // Forwards the mood's id to the holder's item callback.
                holder.onItemEvent.invoke(oMood.id);

            }
            case 6 -> {
                BundleImageAdapter.BundleImageViewHolder holder = (BundleImageAdapter.BundleImageViewHolder) target;
                MarketItem oBundle = (MarketItem) payload;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(oBundle, "$oBundle");
                // Forwards the bundle's id to the holder's click callback.
                holder.onClick.invoke(oBundle.id);
            }
            case 7 -> {
                FaqAdapter.FaqViewHolder holder = (FaqAdapter.FaqViewHolder) target;
                FaqItem oFaq = (FaqItem) payload;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(oFaq, "$oFaq");
                // Forwards the whole FAQ item, not only an id.
                holder.getItemClick().invoke(oFaq);

            }
            // Any actionId not matched above lands here, so an unexpected id paired with other
            // types throws ClassCastException at the cast.
            default -> {
                ThemeAdapter.ThemeViewHolder holder = (ThemeAdapter.ThemeViewHolder) target;
                ThemeColor oTheme = (ThemeColor) payload;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(oTheme, "$oTheme");
                // Forwards the whole theme color to the holder's click callback.
                holder.onItemClick.invoke(oTheme);

            }


        }

    }
}
