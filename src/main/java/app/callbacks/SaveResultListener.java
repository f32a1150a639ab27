/*
 * Reacts to a finished save task for one of two screens. For kinds 0 and 2 it follows a letter
 * save: on success it may delete a removed voice file and then saves the letter through
 * CreateLetterActivity.saveMessage; on failure it hides the progress overlay, shows an error and
 * re-enables editing. For any other kind it follows a memo save: on success it records the new
 * memo id, may notify the lover user, confirms with a snackbar and schedules SaveMemoRunnable; on
 * failure it only shows an error.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.bucketlist.SaveMemoRunnable;
import app.callback3.LuvdaHelpers;
import app.model.FailureDispatcher;
import app.model.SuccessDispatcher;
import app.model.TrueResultForwarder2;
import app.ui.AppUtils;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.jallavo.android.luvda.main.memo.WriteMemoActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;
import java.util.HashMap;

/**
 * Completion listener for saving a letter or a memo; {@code kind} selects which.
 */
public final class SaveResultListener implements w9.d_2 {
    /**
     * kind 0 saves a letter and kind 2 a draft letter (saveMessage with false), with the extras
     * being storage, Firestore and the letter data map. Any other kind saves a memo, with the
     * extras being title, content and write date.
     */
    public final int kind;
    /**
     * Cast to CreateLetterActivity or WriteMemoActivity depending on kind, so a mismatched pairing
     * throws ClassCastException.
     */
    public final f.d_2 activity;
    public final Object extra1;
    public final Object extra2;
    public final Object extra3;

    public SaveResultListener(f.d_2 activity, Object extra1, Object extra2, Object extra3, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
    }

    @Override
    public void a(w9.i_2 task) {
        switch (kind) {
            case 0:
            case 2: {
                CreateLetterActivity activity = (CreateLetterActivity) this.activity;
                yd.c_2 storage = (yd.c_2) this.extra1;
                FirebaseFirestore db = (FirebaseFirestore) this.extra2;
                HashMap<String, Object> data = (HashMap<String, Object>) this.extra3;
                if (task.s()) {
                    // The removed voice at removedVoiceUrl is deleted only when voiceRemoved is set and the URL is
                    // non-empty. saveMessage runs without waiting for it.
                    if (activity.voiceRemoved && activity.removedVoiceUrl.length() > 0) {
                        storage.e().d(activity.removedVoiceUrl).e().g(new VoiceLetterErrorListener(activity, db));
                    }
                    // kind 0 passes true and kind 2 passes false; data is the letter map supplied
                    // when the listener was built.
                    CreateLetterActivity.saveMessage(activity, kind == 0, db, data);
                } else {
                    ((ConstraintLayout) activity.getCachedView(R.id.createletter_progressparent)).setVisibility(View.GONE);
                    CoordinatorLayout parent = (CoordinatorLayout) activity.getCachedView(R.id.createletter_parent);
                    if (parent != null) {
                        Snackbar snackbar = Snackbar.make(parent, parent.getResources().getText(R.string.common_error1), Snackbar.LENGTH_LONG);
                        if (App.customTypeface != null) {
                            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        }
                        snackbar.show();
                    }
                    // After a failed save, clearing isReadOnly and calling invalidateOptionsMenu
                    // makes Android rebuild the options menu.
                    activity.isReadOnly = false;
                    activity.invalidateOptionsMenu();
                }
                break;
            }
            default: {
                WriteMemoActivity _activity_memo = (WriteMemoActivity) this.activity;
                String newtitle = (String) this.extra1;
                String newcontent = (String) this.extra2;
                java.util.Date writeDate = (java.util.Date) this.extra3;
                // deleted is cleared before the result is checked, so it is false after both
                // success and failure.
                _activity_memo.deleted = false;
                if (task.s()) {
                    // On success the task result is the new document, whose id becomes memoId and
                    // is sent as contentid in the notification below.
                    com.google.firebase.firestore.a_2 document = (com.google.firebase.firestore.a_2) task.o();
                    String f = document.f();
                    ig.h_2.d(f, "document.result.id");
                    _activity_memo.memoId = f;
                    // Each `^ true` negates an emptiness test, so a notification is sent only when
                    // the memo is not onlyMe and both the couple id and the lover's user id are
                    // non-empty.
                    if (!_activity_memo.onlyMe && ((MainActivity.Companion.getCoupleId().length() == 0) ^ true) && ((MainActivity.Companion.getLoverUserId().length() == 0) ^ true)) {
                        String title = _activity_memo.getString(R.string.alarm_10_title);
                        ig.h_2.d(title, "context.getString(R.string.alarm_10_title)");
                        // The notification carries type 10, the localized alarm title as title and
                        // the memo's new title, not its body, as content. mdate adds
                        // LuvdaHelpers.timeOffset to the device clock when the offset is non-zero;
                        // for example, an offset of 5000 ms stamps the notification 5 s ahead.
                        HashMap<String, Object> data = yf.n_2.R(
                            new xf.b_2<>("type", 10L),
                            new xf.b_2<>("contentid", _activity_memo.memoId),
                            new xf.b_2<>("userid", MainActivity.Companion.getUserId()),
                            new xf.b_2<>("title", title),
                            new xf.b_2<>("content", newtitle),
                            new xf.b_2<>("mdate", LuvdaHelpers.timeOffset != 0L ? new java.util.Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new java.util.Date())
                        );
                        // The code does not wait on this write, which is built from the lover's
                        // user id and "notifications": the flow moves straight on to the snackbar,
                        // and both result handlers are built with null.
                        android.support.v4.media.a_2.h(FirebaseFirestore.b().a("couples"), "users").r(MainActivity.Companion.getLoverUserId()).c("notifications").q(data).i(new SuccessDispatcher(new TrueResultForwarder2(null), 0)).g(new FailureDispatcher(null, 0));
                    }
                    if (_activity_memo.findCachedView(R.id.writememo_toolbar) != null) {
                        Toolbar tb = (Toolbar) _activity_memo.findCachedView(R.id.writememo_toolbar);
                        if (tb != null) {
                            Snackbar snackbar = AppUtils.makeSnackbar(tb, R.string.v130_memo_saved, tb, Snackbar.LENGTH_LONG);
                            if (App.customTypeface != null) {
                                ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                            }
                            snackbar.show();
                        }
                    }
                    // Tags are synced to the memo list at once, while SaveMemoRunnable runs on the
                    // main looper 1500 ms later with the saved title, content and write date.
                    _activity_memo.syncTagsToMemoList();
                    Handler UIHandler = new Handler(Looper.getMainLooper());
                    UIHandler.postDelayed(new SaveMemoRunnable(_activity_memo, newtitle, newcontent, writeDate), 1500L);
                } else {
                    // On failure only the error snackbar is shown; memoId keeps its previous value
                    // and no notification is sent.
                    if (_activity_memo.findCachedView(R.id.writememo_toolbar) != null) {
                        Toolbar tb = (Toolbar) _activity_memo.findCachedView(R.id.writememo_toolbar);
                        if (tb != null) {
                            Snackbar snackbar = AppUtils.makeSnackbar(tb, R.string.common_error1, tb, Snackbar.LENGTH_LONG);
                            if (App.customTypeface != null) {
                                ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                            }
                            snackbar.show();
                        }
                    }
                }
                break;
            }
        }
    }
}
