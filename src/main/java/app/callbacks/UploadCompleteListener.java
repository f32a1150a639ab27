/*
 * Completion listener for a task on a media reference. When task.s() is true, it calls g() on the
 * reference and attaches an UploadCompleteListener2 through d, carrying the owner, file URI, last
 * name, overwrite flag and onDone, which continue the chain. Otherwise it reports false to onDone
 * if one was given.
 */
package app.callbacks;

import android.net.Uri;

import com.jallavo.android.luvda.main.chatting.AddBalanceActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UploadCompleteListener implements w9.d_2
{
    public final yd.k_2 mediaRef;
    /**
     * May be null. In that case a false result is reported to nobody, and the chain ends silently.
     */
    public final Function1 onDone;
    public final AddBalanceActivity owner;
    public final Uri fileUri;
    public final String lastName;
    public final boolean overwrite;

    public UploadCompleteListener(yd.k_2 mediaRef, Function1 onDone, AddBalanceActivity owner, Uri fileUri, String lastName, boolean overwrite) {
        this.mediaRef = mediaRef;
        this.onDone = onDone;
        this.owner = owner;
        this.fileUri = fileUri;
        this.lastName = lastName;
        this.overwrite = overwrite;
    }

    @Override
    public final void a(w9.i_2 task) {
        yd.k_2 mediaRef = this.mediaRef;
        Function1 onDone = this.onDone;
        AddBalanceActivity owner = this.owner;
        Uri fileUri = this.fileUri;
        String lastName = this.lastName;
        boolean overwrite = this.overwrite;
        int defaultIndex = AddBalanceActivity.screenOffscreenLimit;
        Intrinsics.checkNotNullParameter(mediaRef, "$mediaRef");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // lastName must be non-null, while fileUri and onDone are not checked here.
        Intrinsics.checkNotNullParameter(lastName, "$lname");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.s()) {
            // Upload finished: fetch the download URL next
            mediaRef.g().d(new UploadCompleteListener2(owner, fileUri, lastName, overwrite, onDone));
        } else if (onDone != null) {
            // The caller receives only FALSE, not the task's exception or any other detail.
            onDone.invoke(Boolean.FALSE);
        }
    }
}
