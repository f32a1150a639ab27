/*
 * Handles task completion in one of three ways, chosen by kind, casting target to suit. Kind 0
 * treats target as a ChattingFragment, hides its progress overlay and then shows an interstitial
 * ad. Kind 1 treats target as a callback that receives a URL string. Any other kind passes target
 * as an Intent to vd.h0_2.a. Only kind 1 looks at whether the task succeeded.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TaskCompleteHandler2 implements OnCompleteListener {
    public final Object target;
    public final int kind;

    public TaskCompleteHandler2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 0: {
                ChattingFragment fragment = (ChattingFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(task, "it");

                ConstraintLayout progressParent = (ConstraintLayout) fragment.findViewCached(R.id.chatting_progressparent);
                // The ad is shown only when the overlay view is found, whether or not the task
                // succeeded.
                if (progressParent != null) {
                    progressParent.setVisibility(View.GONE);
                    fragment.showInterstitialAd();
                }
                break;
            }
            case 1: {
                Function1 callback = (Function1) target;

                String url;
                Intrinsics.checkNotNullParameter(task, "task2");
                // On success the callback receives the task's result, read as a Uri, as a string;
                // on failure it receives "". A null callback skips both branches.
                if (task.isSuccessful()) {
                    if(callback == null)
                        return;

                    url = ((Uri) task.getResult()).toString();
                    Intrinsics.checkNotNullExpressionValue(url, "task2.result.toString()");
                    callback.invoke(url);
                } else {
                    if(callback == null)
                        return;

                    callback.invoke("");
                }
                break;
            }
            default:
                vd.h0_2.a((Intent) target);
                break;
            }
    }
}
