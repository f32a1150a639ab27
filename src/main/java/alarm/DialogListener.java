/*
 * Handles a dialog button click by running one of five actions, picked by the kind given at
 * construction, on a target object cast to the screen type that kind expects. Kind 0 puts the
 * alarm list into a deleting state and deletes its selection. Kind 1 shows a progress panel and
 * hands the local chatbackup.db file to Cloud Storage. Kind 2 acts on the shown collection's
 * Firestore document, and kind 3 discards a recorded voice clip from the content being created.
 * Any other kind resets the diary through the settings fragment. A target of the wrong type makes
 * the cast throw ClassCastException.
 */
package alarm;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.o;

import app.callback3.FailureForwarder;
import app.callback3.ResetDiaryTask;
import app.callback3.SuccessDispatcher;
import app.callback3.SuccessForwarder;
import app.callbacks.ChatBackupCleanup;
import app.callbacks.ChattingFragment;
import app.model.CapsuleContent;
import app.model.CollectionItem;
import app.ui2.SettingFragment;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.ChattingBackupActivity;
import com.jallavo.android.luvda.main.collection.ViewCollectionActivity;
import com.jallavo.android.luvda.main.obmetix.CreateContentActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import ig.Intrinsics;

import java.io.File;

public final class DialogListener implements DialogInterface.OnClickListener
{
    /**
     * Chooses the branch in onClick. Any value other than 0 to 3 reaches the settings reset
     * branch.
     */
    public final int kind;
    /**
     * The screen the chosen branch works on. Its runtime class must match what that kind casts it
     * to.
     */
    public final Object target;
    
    public DialogListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, int n) {
        final int kind = this.kind;
        switch (kind) {
            // Any kind outside 0 to 3 lands here. The reset runs on the UI thread, and only when
            // getActivity() returns an activity.
            default: {
                final androidx.fragment.app.Fragment fragment = (SettingFragment) this.target;
                final int initial_STATE = SettingFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new ResetDiaryTask(1));
                }
                return;
            }
            case 3: {
                final CreateContentActivity createContentActivity = (CreateContentActivity) this.target;
                final int default_INDEX = CreateContentActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(createContentActivity, "this$0");
                // The activity's recording is cleared first, so no voice path or duration is left
                // even when the content has no voice URL.
                createContentActivity.voicePath = "";
                createContentActivity.recordDuration = 0L;
                final CapsuleContent oContent = createContentActivity.content;
                // content is a late-initialized property, so reading it before it is set throws
                // UninitializedPropertyAccessException. The throw null after it is never reached,
                // and the same guard repeats at each read below.
                if (oContent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("oContent");
                    throw null;
                }
                // n becomes 1 only for a non-empty voiceUrl. An empty URL gives n = 0, and the
                // content object is then left untouched.
                if (oContent.voiceUrl.length() > 0) {
                    n = 1;
                }
                else {
                    n = 0;
                }
                if (n != 0) {
                    final CapsuleContent oContent2 = createContentActivity.content;
                    if (oContent2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("oContent");
                        throw null;
                    }
                    // When pg.h_2.a0 returns true for voiceUrl with "couples/", adShown is set and
                    // the old URL is copied into draftText before voiceUrl is blanked below.
                    if (pg.h_2.a0(oContent2.voiceUrl, "couples/", false)) {
                        createContentActivity.adShown = true;
                        final CapsuleContent oContent3 = createContentActivity.content;
                        if (oContent3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("oContent");
                            throw null;
                        }
                        createContentActivity.draftText = oContent3.voiceUrl;
                    }
                    final CapsuleContent oContent4 = createContentActivity.content;
                    if (oContent4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("oContent");
                        throw null;
                    }
                    // URL and time are cleared together, so the content is never left with a voice
                    // time but no clip.
                    oContent4.voiceUrl = "";
                    oContent4.voiceTime = 0L;
                }
                // The recorder button's tint is reset to the resource color color_on_surface,
                // whatever happened above.
                final ImageView imageButton = (ImageButton) createContentActivity.findCachedView(R.id.createcontent_recorder);
                final Object colorLock = d0.a_2.a;
                imageButton.setColorFilter(d0.a_2.d_2.a(createContentActivity, R.color.color_on_surface));
                return;
            }
            case 2: {
                final ViewCollectionActivity viewCollectionActivity = (ViewCollectionActivity) this.target;
                n = ViewCollectionActivity.VIEW_MODE_VIEW;
                Intrinsics.checkNotNullParameter(viewCollectionActivity, "this$0");
                // The Firestore reference is built from the couples collection plus "collections",
                // then narrowed by the collection's id.
                final tc.b_2 couples = FirebaseFirestore.b().a("couples");
                final MainActivity.Companion helper = MainActivity.Companion;
                final tc.b_2 collections = android.support.v4.media.a_2.h(couples, "collections");
                // collection is late-initialized, and reading it unset throws before any Firestore
                // call is made.
                final CollectionItem oCol = viewCollectionActivity.collection;
                if (oCol == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("oCol");
                    throw null;
                }
                final w9.i_2 deleteTask = collections.r(oCol.id).d();
                final ViewCollectionActivity.CollectionDeletedHandler deletedHandler = new ViewCollectionActivity.CollectionDeletedHandler(viewCollectionActivity);
                // The lambda casts the result to Void and returns Unit, so
                // CollectionDeletedHandler can serve as the dispatcher's function. No failure
                // listener is attached in this branch.
                deleteTask.i(new SuccessDispatcher(result -> { deletedHandler.invoke((Void) result); return kotlin.Unit.INSTANCE; }, 13));
                return;
            }
            case 1: {
                final ChattingBackupActivity chattingBackupActivity = (ChattingBackupActivity) this.target;
                final ChattingFragment backupTask = ChattingBackupActivity.backupTask;
                Intrinsics.checkNotNullParameter(chattingBackupActivity, "this$0");
                ((ConstraintLayout) chattingBackupActivity.findCachedView(R.id.backup_progressparent)).setVisibility(View.VISIBLE);
                final ChattingFragment backupTask2 = ChattingBackupActivity.backupTask;
                // backupTask is a static field. When it is null, this branch does nothing beyond
                // showing the panel.
                if (backupTask2 != null) {
                    final String backupUserId = chattingBackupActivity.backupUserId;
                    final com.jallavo.android.luvda.main.chatting.RestoreResultHandler uploadCallback = new com.jallavo.android.luvda.main.chatting.RestoreResultHandler(chattingBackupActivity);
                    Intrinsics.checkNotNullParameter(backupUserId, "userid");
                    // The fragment's context resolves the database file, and requireContext()
                    // throws IllegalStateException if the fragment is not attached.
                    final File databasePath = backupTask2.requireContext().getDatabasePath("chatbackup.db");
                    final MainActivity.Companion helper = MainActivity.Companion;
                    // The storage instance is chosen by the bucket id that MainActivity.Companion
                    // reports.
                    final yd.c_2 storage = yd.c_2.c(MainActivity.Companion.getBucketId());
                    final StringBuilder key = new StringBuilder();
                    key.append(backupUserId);
                    key.append(".db");
                    // The object key is couples/<coupleId>/<backupUserId>.db. For couple "c1" and
                    // user "u2", it becomes couples/c1/u2.db. It is downloaded into the app database
                    // named chatbackup.db.
                    final String path = android.support.v4.media.a_2.g("couples/").append(MainActivity.Companion.getCoupleId()).append('/')
                            .append(key.toString()).toString();
                    final yd.k_2 reference = storage.e().d(path);
                    Intrinsics.checkNotNullExpressionValue(databasePath, "dbFile");
                    final Uri fromFile = Uri.fromFile(databasePath);
                    Intrinsics.checkNotNullExpressionValue(fromFile, "fromFile(this)");
                    // The task comes from the reference and a file URI that points at the
                    // chatbackup.db path.
                    final yd.p_2 uploadTask = reference.h(fromFile);
                    final ChatBackupCleanup chatBackupCleanup = new ChatBackupCleanup(backupTask2, uploadCallback);
                    // ChatBackupCleanup, built from backupTask2 and the callback, is wrapped in a
                    // SuccessForwarder. The callback alone is wrapped in a FailureForwarder, so
                    // RestoreResultHandler receives failures directly and successes through the
                    // cleanup.
                    uploadTask.b.a(null, null, new SuccessForwarder(chatBackupCleanup, 9));
                    uploadTask.c.a(null, null, new FailureForwarder(uploadCallback, 6));
                }
                return;
            }
            case 0: {
                final AlarmListFragment alarmListFragment = (AlarmListFragment) this.target;
                final boolean allLoaded = AlarmListFragment.allLoaded;
                Intrinsics.checkNotNullParameter(alarmListFragment, "this$0");
                ((TextView) alarmListFragment.findCachedView(R.id.alarm_convertview_info1)).setText(R.string.v310_alarm_delete);
                ((TextView) alarmListFragment.findCachedView(R.id.alarm_convertview_info2)).setVisibility(View.INVISIBLE);
                ((ConstraintLayout) alarmListFragment.findCachedView(R.id.alarm_progress)).setVisibility(View.VISIBLE);
                alarmListFragment.deleteSelected();
                return;
            }
        }
    }
}
