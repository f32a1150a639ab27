/*
 * Handles a dialog button press, with the kind chosen at construction deciding which screen acts.
 * The handlers delete every stored alarm notification, close the balance screen, discard a
 * recorded voice from a letter, or delete the memo being edited from Firestore. The owner object
 * must match the kind, because each branch casts it to its own screen type. Deletions are only
 * started here; their completion is handled by callbacks registered on the returned tasks.
 */
package alarm;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.callback.ListenerForwarder;
import app.callbacks.ActivityErrorHandler;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.chatting.AddBalanceActivity;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.jallavo.android.luvda.main.memo.WriteMemoActivity;
import com.jallavo.android.luvda.main.memo.DeleteCompletedCallback;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.ArrayList;
import app.model.Message;
import com.google.firebase.firestore.CollectionReference;
import w9.Task;
import w9.TaskExecutors;
import w9.z;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 is alarm deletion, 1 closes the balance screen, 2 clears the letter's voice, and any other
     * value deletes the memo.
     */
    public final /* synthetic */ int kind;
    /**
     * The screen the chosen branch acts on.
     */
    public final /* synthetic */ Object owner;

    public /* synthetic */ DialogClickListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0: {
                // The progress view is shown and the info text changed before the query, so the
                // busy state appears even if nothing is found.
                AlarmListFragment alarmListFragment = (AlarmListFragment) this.owner;
                ((TextView) alarmListFragment.findCachedView(R.id.alarm_convertview_info1)).setText(R.string.v310_alarm_delete);
                ((TextView) alarmListFragment.findCachedView(R.id.alarm_convertview_info2)).setVisibility(View.INVISIBLE);
                ((ConstraintLayout) alarmListFragment.findCachedView(R.id.alarm_progress)).setVisibility(View.VISIBLE);
                // If this is null the list stays empty and deleteNotifications still runs with no
                // IDs.
                SQLiteOpenHelper helper = alarmListFragment.alarmDb;
                ArrayList<String> list = new ArrayList<>();
                if (helper != null) {
                    // Collects the IDs of all stored notifications
                    Cursor cursor = null;
                    try {
                        cursor = helper.getReadableDatabase()
                                .query("Notifications", new String[]{"ID"}, null, null, null, null,
                                        "MDate ASC", null);
                        // Rows come back oldest first because the query sorts by MDate ascending.
                        if (cursor.moveToFirst()) {
                            do {
                                list.add(cursor.getString(cursor.getColumnIndex("ID")));
                            } while (cursor.moveToNext());
                        }
                    } catch (Exception e) {
                        if (e.getLocalizedMessage() == null) {
                            e.toString();
                        }
                    } finally {
                        // Closed in finally so the cursor is released on both success and failure.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                // A query error is swallowed, so any IDs read before it stay in the list and are
                // still passed on.
                alarmListFragment.deleteNotifications(list);
                return;
            }
            case 1: {
                // The confirming press simply closes the balance screen.
                Activity activity = (AddBalanceActivity) this.owner;
                activity.finish();
                return;
            }
            case 2: {
                // The local recording is cleared first, whether or not the message already held an
                // uploaded voice.
                CreateLetterActivity createLetterActivity = (CreateLetterActivity) this.owner;
                createLetterActivity.recordingPath = "";
                createLetterActivity.voiceTimeMillis = 0L;
                // An empty voiceUrl needs no clearing. Only paths matching the check below are
                // kept for later removal.
                if (createLetterActivity.oMessage.voiceUrl.length() > 0) {
                    // A voice already uploaded to storage is remembered so it can be removed later
                    if (pg.h_2.a0(createLetterActivity.oMessage.voiceUrl, "couples/", false)) {
                        createLetterActivity.voiceRemoved = true;
                        createLetterActivity.removedVoiceUrl = createLetterActivity.oMessage.voiceUrl;
                    }
                    // Clearing voiceUrl and voiceTime on the message keeps it from still pointing
                    // at the discarded recording.
                    Message message = createLetterActivity.oMessage;
                    message.voiceUrl = "";
                    message.voiceTime = 0L;
                }
                ((MaterialButton) createLetterActivity.getCachedView(R.id.createletter_recorder)).setIconTintResource(R.color.color_on_surface);
                ((MaterialButton) createLetterActivity.getCachedView(R.id.createletter_recorder)).setText(R.string.v120_record);
                return;
            }
            default: {
                // Nothing happens when memoId is empty, since there is then no stored memo to
                // delete.
                WriteMemoActivity writeMemoActivity = (WriteMemoActivity) this.owner;
                if (writeMemoActivity.memoId.length() > 0) {
                    // Setting deleted and rebuilding the options menu before the remote call
                    // changes the menu at once, without waiting for the result.
                    writeMemoActivity.deleted = true;
                    writeMemoActivity.invalidateOptionsMenu();
                    CollectionReference couples = FirebaseFirestore.b().a("couples");
                    // The memo document is addressed by memoId inside the memos collection reached
                    // from couples, and a delete task is started on it.
                    Task<Void> deleteTask = android.support.v4.media.a_2.h(couples, "memos").r(writeMemoActivity.memoId).d();
                    DeleteCompletedCallback callback = new DeleteCompletedCallback(writeMemoActivity);
                    // DeleteCompletedCallback is wrapped in a ListenerForwarder and registered on
                    // the task with TaskExecutors.a.
                    ListenerForwarder forwarder = new ListenerForwarder(callback, 10);
                    z deleteTaskImpl = (z) deleteTask;
                    deleteTaskImpl.h(TaskExecutors.a, forwarder);
                    // An ActivityErrorHandler bound to the memo screen is registered separately on
                    // the same task.
                    deleteTaskImpl.g(new ActivityErrorHandler(writeMemoActivity, 1));
                }
                return;
            }
        }
    }
}
