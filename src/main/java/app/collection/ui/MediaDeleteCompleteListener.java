/*
 * Handles completion of a task on mediaRef. On success it registers a TaskCompleteHandler2 with
 * code 1 and onComplete on what mediaRef.g() returns. On failure it calls onComplete with an empty
 * string when onComplete is non-null.
 */
package app.collection.ui;

import com.jallavo.android.luvda.main.collection.ViewCollectionActivity;

import app.callbacks.TaskCompleteHandler2;

import kotlin.jvm.functions.Function1;

import ig.Intrinsics;

import w9.OnCompleteListener;
import w9.Task;

public final class MediaDeleteCompleteListener implements OnCompleteListener {
    public final yd.k_2 mediaRef;
    public final Function1 onComplete;

    public MediaDeleteCompleteListener(yd.k_2 mediaRef, Function1 function1) {
        this.mediaRef = mediaRef;
        this.onComplete = function1;
    }

    @Override
    public final void onComplete(Task task) {
        yd.k_2 mediaRef = this.mediaRef;
        Function1 function1 = this.onComplete;
        int n = ViewCollectionActivity.VIEW_MODE_VIEW;
        Intrinsics.e(mediaRef, "$mediaRef");
        Intrinsics.e(task, "task");
        if (task.s()) {
            mediaRef.g().d(new TaskCompleteHandler2(1, function1));
        } else if (function1 != null) {
            function1.invoke("");
        }
    }
}
