/*
 * Runs one of three completion callbacks, picked by kind, with receiver and argument holding the
 * captured objects. Kind 0 follows a CreateContentActivity image task and, when the task's s() is
 * false, writes a record describing that image to the "deletecontents" collection. Kind 1 drives
 * the bug report image upload: when s() is true it chains a TaskResultListener on mediaRef.g(),
 * and otherwise it blanks the current image and moves on to the next one. Any other kind passes
 * the Intent argument to the receiver's a method.
 */
package app.obmetix.ui;

import android.content.Intent;

import app.callback3.LuvdaHelpers;
import app.callbacks.TaskResultListener;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.obmetix.CreateContentActivity;
import com.jallavo.android.luvda.market.BugReportActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import ig.Intrinsics;

import java.util.Date;
import java.util.HashMap;

import w9.OnCompleteListener;
import w9.Task;

import kotlin.Pair;

public final class TaskCompleteHandler implements OnCompleteListener {
    // Selects which of the merged callback bodies runs.
    public final int kind;
    public final Object receiver;
    public final Object argument;

    /**
     * The parameter order differs from the field order: the receiver comes first and kind second.
     */
    public TaskCompleteHandler(Object obj, int i, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                CreateContentActivity activity = (CreateContentActivity) this.receiver;
                String image = (String) this.argument;
                int defaultIndex = CreateContentActivity.DEFAULT_INDEX;
                Intrinsics.e(activity, "this$0");
                Intrinsics.e(image, "$image");
                Intrinsics.e(task, "task2");
                if (!task.s()) {
                    // Queue the image for later deletion when the operation failed.
                    FirebaseFirestore firestore = FirebaseFirestore.b();
                    Pair[] pairArr = new Pair[7];
                    pairArr[0] = new Pair("type", "contentimage");
                    MainActivity.Companion companion = MainActivity.Companion;
                    pairArr[1] = new Pair("coupleid", MainActivity.Companion.getCoupleId());
                    pairArr[2] = new Pair("contentid", activity.contentId);
                    pairArr[3] = new Pair("url", image);
                    pairArr[4] = new Pair("userid", MainActivity.Companion.getUserId());
                    // The record's date is the device clock shifted by LuvdaHelpers.timeOffset
                    // when that offset is non-zero, so an offset of 5000 gives a date five seconds
                    // after System.currentTimeMillis().
                    pairArr[5] = new Pair("mdate", LuvdaHelpers.timeOffset != 0 ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date());
                    pairArr[6] = new Pair("ischecked", Boolean.FALSE);
                    HashMap deleteFileMap = yf.n_2.R(pairArr);
                    firestore.a("deletecontents").q(deleteFileMap);
                    return;
                }
                return;
            case 1:
                yd.k_2 mediaRef = (yd.k_2) this.receiver;
                BugReportActivity bugReportActivity = (BugReportActivity) this.argument;
                int zero = BugReportActivity.ZERO;
                Intrinsics.e(mediaRef, "$mediaRef");
                Intrinsics.e(bugReportActivity, "this$0");
                Intrinsics.e(task, "task");
                if (task.s()) {
                    mediaRef.g().d(new TaskResultListener(3, bugReportActivity));
                    return;
                }
                // Setting the slot to an empty string instead of removing it keeps the list size
                // and later indexes unchanged, so imageIndex still points at the right entry after
                // the increment.
                bugReportActivity.images.set(bugReportActivity.imageIndex, "");
                bugReportActivity.imageIndex++;
                bugReportActivity.uploadNextImage();
                return;
            default:
                vd.h_2 pushNavigationHandler = (vd.h_2) this.receiver;
                Intent intent = (Intent) this.argument;
                int unusedValue = vd.h_2.w;
                pushNavigationHandler.a(intent);
                return;
        }
    }
}
