/*
 * Turns a message's input data into an in-app alarm dialog and a refresh of the main screen while
 * the app is in the foreground. doWork reads five strings from the input data, checks sign-in and
 * the user and couple ids, and picks a heading and a UI task by the type string. showNotification
 * then shows AlarmDialogFragment on App.currentActivity, guarded by a cooldown kept in the static
 * AlarmDialogFragment.EPOCH. It attaches a ShowMessageAction that opens the content when it runs.
 * The foreground flag and current activity it reads are the ones App keeps up to date from its
 * activity lifecycle callbacks.
 */
package com.jallavo.android.luvda.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.a_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.ui.AlarmDialogFragment;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;
import com.jallavo.android.luvda.main.memo.BucketListActivity;
import com.google.firebase.auth.FirebaseAuth;

import ig.Intrinsics;

import java.util.Date;

import pg.h_2;

import app.callback3.LuvdaHelpers;
import app.callback3.ClearEntriesTask;
import app.callback3.ClearMemoriesTask;
import app.callback3.ExitLuvdaTask;
import app.callback3.PolaroidTask;
import app.callback3.ReloadMainTask;
import app.callback3.ResetDiaryTask;
import app.callback3.ResetMemoriesTask;
import app.callback3.ReturnHomeTask;
import app.callback3.ScheduleAlarmTask;
import app.callback3.SyncMainTask;
import app.callback3.UpdateMainTask;

public final class NotificationWorker extends Worker {
    /**
     * Context passed in by WorkManager; doWork uses it only to resolve the dialog heading strings.
     */
    public final Context appContext;
    /**
     * Minimum gap in milliseconds between two dialogs, fixed at 5000 by the constructor;
     * showNotification compares it against the time since AlarmDialogFragment.EPOCH.
     */
    public final long cooldownMillis;

    public NotificationWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        Intrinsics.e(context, "appContext");
        Intrinsics.e(workerParameters, "workerParams");
        this.appContext = context;
        this.cooldownMillis = 5000L;
    }

    /**
     * Shows the dialog only when App reports the app in the foreground with a current activity and
     * the cooldown has passed; in every other case it returns without effect and without telling
     * the caller. The title argument is the heading resolved by doWork, and name is the message's
     * own title from the input data.
     */
    public final void showNotification(
            String profileImage,
            String title,
            String name,
            String message,
            String type,
            String contentId) {

        // Show an in-app alarm dialog while the app is in the foreground, at most once per cooldown period.
        if (App.appInForeground) {
            if (App.currentActivity != null) {
                // The time is shifted by LuvdaHelpers.timeOffset. Example: last dialog at
                // 10:00:00.000 and now 10:00:03.000 gives 3000 < 5000, so nothing is shown or
                // replaced.
                Date curTime = (LuvdaHelpers.timeOffset != 0)
                        ? (new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset))
                        : (new Date());
                // The cooldown check and the update of EPOCH sit in one block locked on this
                // class, so two workers running at once cannot both pass the check and show two
                // dialogs.
                synchronized (NotificationWorker.class) {
                // Example of the other branch: with EPOCH at 10:00:00.000 and now at 10:00:06.000
                // the gap is 6000, which is at least 5000, so any old dialog is dropped and a new
                // one is shown.
                if ((curTime.getTime() - AlarmDialogFragment.EPOCH.getTime()) >= cooldownMillis) {
                    // Close an alarm dialog that is still showing.
                    FragmentActivity currentActivity = App.currentActivity;
                    // Both a_2 objects below are built on this same fragment manager of the
                    // current activity.
                    FragmentManager bm = currentActivity.getSupportFragmentManager();
                    a_2 ft = new a_2(bm);
                    String tag = "alarmdialog_dialog";
                    FragmentActivity fragmentHost = App.currentActivity;
                    Fragment dialog = fragmentHost.getSupportFragmentManager().findFragmentByTag(tag);
                    if (dialog != null) {
                        ft.j(dialog);
                        ft.h(false);
                        // After the old dialog is passed to j and h is called, a fresh a_2 is
                        // built on the same manager, so the new dialog is added through a separate
                        // object from the one used to drop the old one.
                        ft = new a_2(bm);
                    }
                    // EPOCH moves to the current offset time before the dialog is built, which
                    // starts the next cooldown window.
                    AlarmDialogFragment.EPOCH = (LuvdaHelpers.timeOffset != 0)
                            ? (new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset))
                            : (new Date());
                    // Launch custom notification dialog.
                    AlarmDialogFragment af = new AlarmDialogFragment();
                    Bundle args = new Bundle();
                    // Keys and arguments do not line up by name: the heading passed as title goes
                    // under alarmType, and the message's name goes under title.
                    args.putString("profile", profileImage);
                    args.putString("alarmType", title);
                    args.putString("title", name);
                    args.putString("message", message);
                    af.v0(args);
                    // The dialog keeps the type and content id in a ShowMessageAction; with an
                    // empty type, as the default branch of doWork passes, running it opens
                    // nothing.
                    af.pendingAction = new ShowMessageAction(type, contentId);
                    // Make the dialog cancelable and show it under the tag.
                    af.setCancelable(true);
                    Dialog afDialog = af.y0;
                    if (afDialog != null) {
                        afDialog.setCancelable(true);
                    }
                    af.A0 = false;
                    af.B0 = true;
                    ft.d(0, af, tag, 1);
                    af.z0 = false;
                    af.v0 = ft.h(false);
                }
                }
            }
        }
    }

    /**
     * Returns failure only when auth.f is null. A message that arrives while the app is in the
     * background, or before the user and couple ids are known, still ends in success, so
     * WorkManager does not retry it.
     */
    @Override
    public ListenableWorker.Result doWork() {
        // Allow this worker to run only if the user is logged in.
        FirebaseAuth auth = FirebaseAuth.getInstance();
        if (auth.f == null)
            return ListenableWorker.Result.failure();
        // Fills the shared user id from auth.f.I() when h_2.X holds for it, the same step App
        // takes when a non-main activity starts.
        if (h_2.X(MainActivity.Companion.getUserId()))
            MainActivity.userId = auth.f.I();

        // Any input key may be missing, and each missing one becomes an empty string, so the
        // switch and comparisons below never see null. The message's title key feeds name and its
        // content key feeds message.
        String type = getInputData().getString("type");
        if (type == null) type = "";
        String contentId = getInputData().getString("contentid");
        if (contentId == null) contentId = "";
        String userId = getInputData().getString("userid");
        if (userId == null) userId = "";
        String name = getInputData().getString("title");
        if (name == null) name = "";
        String message = getInputData().getString("content");
        if (message == null) message = "";

        // showNotification checks the foreground flag again on its own; this outer check also
        // keeps the UI tasks from being posted while the app is in the background.
        if (App.appInForeground && MainActivity.Companion.getUserId().length() > 0
                && MainActivity.Companion.getCoupleId().length() > 0) {
            // Each known type shows the dialog with its own heading and then posts one task to the
            // UI thread of MainActivity.activeInstance when that is non-null. The task is posted
            // even when showNotification showed nothing because of the cooldown.
            switch (type) {
                case "1": case "2":
                    ViewDiaryActivity currentActivity = ((App.currentActivity instanceof ViewDiaryActivity)
                            ? (ViewDiaryActivity)App.currentActivity : null);
                    // Types 1 and 2 are skipped when the user is already reading the same diary.
                    // Example: type 2 with contentid d1 while ViewDiaryActivity shows diaryId d1
                    // gives no dialog and no task; any other activity or diary id shows the alarm2
                    // heading.
                    if (!(currentActivity != null && Intrinsics.a(currentActivity.diaryId, contentId))) {
                        String title = appContext.getString((Intrinsics.a(type, "1"))
                                ? R.string.settings_alarm1 : R.string.settings_alarm2);
                        Intrinsics.d(title, "appContext.getString(if \u2026R.string.settings_alarm2)");
                        showNotification(MainActivity.partnerProfileImage, title, name, message, type, contentId);
                        Activity mainActivity = MainActivity.activeInstance;
                        if (mainActivity != null)
                            mainActivity.runOnUiThread(new ExitLuvdaTask(0));
                    }
                    break;
                case "3":
                    // Type 3 is skipped when the sender's userid equals the signed-in user id, and
                    // also when MainActivity is in front with the chatting tab selected.
                    if (!Intrinsics.a(userId, MainActivity.Companion.getUserId())) {
                        MainActivity currentMainActivity = ((App.currentActivity instanceof MainActivity)
                                ? (MainActivity)App.currentActivity : null);
                        if (!(currentMainActivity != null
                                && currentMainActivity.selectedNavItem == R.id.navigation_chatting)) {
                            String title = appContext.getString(R.string.settings_alarm3);
                            Intrinsics.d(title, "appContext.getString(R.string.settings_alarm3)");
                            showNotification(MainActivity.partnerProfileImage, title, name, message, type, contentId);
                            Activity mainActivity = MainActivity.activeInstance;
                            if (mainActivity != null)
                                mainActivity.runOnUiThread(new ReturnHomeTask(0));
                        }
                    }
                    break;
                case "5":
                    // The title and mainActivity variables declared here live in the whole switch
                    // block, so cases 6 to 13 assign them without declaring them again. Moving
                    // case 5 below them or wrapping it in braces stops those cases from compiling.
                    String title = appContext.getString(R.string.settings_alarm5);
                    Intrinsics.d(title, "appContext.getString(R.string.settings_alarm5)");
                    showNotification(MainActivity.partnerProfileImage, title, name, message, type, contentId);
                    Activity mainActivity = MainActivity.activeInstance;
                    if (mainActivity != null)
                        mainActivity.runOnUiThread(new ScheduleAlarmTask(0));
                    break;
                case "6":
                    title = appContext.getString(R.string.settings_alarm6);
                    Intrinsics.d(title, "appContext.getString(R.string.settings_alarm6)");
                    showNotification(MainActivity.partnerProfileImage, title, name, message, type, contentId);
                    mainActivity = MainActivity.activeInstance;
                    if (mainActivity != null)
                        mainActivity.runOnUiThread(new UpdateMainTask());
                    break;
                case "7":
                    title = appContext.getString(R.string.settings_alarm7);
                    Intrinsics.d(title, "appContext.getString(R.string.settings_alarm7)");
                    showNotification(MainActivity.partnerProfileImage, title, name, message, type, contentId);
                    mainActivity = MainActivity.activeInstance;
                    if (mainActivity != null)
                        mainActivity.runOnUiThread(new PolaroidTask(0));
                    break;
                case "8":
                    title = appContext.getString(R.string.settings_alarm8);
                    Intrinsics.d(title, "appContext.getString(R.string.settings_alarm8)");
                    showNotification(MainActivity.partnerProfileImage, title, name, message, type, contentId);
                    mainActivity = MainActivity.activeInstance;
                    if (mainActivity != null)
                        mainActivity.runOnUiThread(new SyncMainTask());
                    break;
                case "9":
                    BucketListActivity bucketListActivity = ((App.currentActivity instanceof BucketListActivity)
                            ? (BucketListActivity)App.currentActivity : null);
                    // Type 9 shows nothing and posts nothing while BucketListActivity is in front.
                    if (bucketListActivity == null) {
                        title = appContext.getString(R.string.v130_bucketlist);
                        Intrinsics.d(title, "appContext.getString(R.string.v130_bucketlist)");
                        showNotification(MainActivity.partnerProfileImage, title, name, message, type, contentId);
                        mainActivity = MainActivity.activeInstance;
                        if (mainActivity != null)
                            mainActivity.runOnUiThread(new ClearMemoriesTask());
                    }
                    break;
                case "10":
                    title = appContext.getString(R.string.v130_memo_create);
                    Intrinsics.d(title, "appContext.getString(R.string.v130_memo_create)");
                    showNotification(MainActivity.partnerProfileImage, title, name, message, type, contentId);
                    mainActivity = MainActivity.activeInstance;
                    if (mainActivity != null)
                        mainActivity.runOnUiThread(new ResetMemoriesTask());
                    break;
                case "11":
                    title = appContext.getString(R.string.alarm_11_title);
                    Intrinsics.d(title, "appContext.getString(R.string.alarm_11_title)");
                    showNotification(MainActivity.partnerProfileImage, title, name, message, type, contentId);
                    mainActivity = MainActivity.activeInstance;
                    if (mainActivity != null)
                        mainActivity.runOnUiThread(new ReloadMainTask());
                    break;
                case "12":
                    title = appContext.getString(R.string.alarm_12_title);
                    Intrinsics.d(title, "appContext.getString(R.string.alarm_12_title)");
                    showNotification(MainActivity.partnerProfileImage, title, name, message, type, contentId);
                    mainActivity = MainActivity.activeInstance;
                    if (mainActivity != null)
                        mainActivity.runOnUiThread(new ResetDiaryTask(0));
                    break;
                case "13":
                    title = appContext.getString(R.string.v250_schedule_new);
                    Intrinsics.d(title, "appContext.getString(R.string.v250_schedule_new)");
                    showNotification(MainActivity.partnerProfileImage, title, name, message, type, contentId);
                    mainActivity = MainActivity.activeInstance;
                    if (mainActivity != null)
                        mainActivity.runOnUiThread(new ClearEntriesTask());
                    break;
                // Any other type, including 4 and an empty type, shows a generic heading with no
                // profile image and an empty type and content id, so the dialog's action opens
                // nothing and no task is posted.
                default:
                    showNotification("", "LuvDiary Message", name, message, "", "");
                    break;
            }
        }
        // Returned for every path past the sign-in check, whether or not a dialog was shown.
        return ListenableWorker.Result.success();
    }
}
