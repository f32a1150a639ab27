/*
 * Finishes one card photo upload for AddBalanceActivity. When task2.s() is true it passes the
 * picked uri and lname to LuvdaHelpers.CommonUtils.copyUriToChatting, stores the string of
 * task2.o() in cardOneText or cardTwoText according to isMainPhoto, and reports true to callback;
 * otherwise it reports false. With a null callback the outcome is not reported.
 */
package app.callbacks;

import android.net.Uri;

import com.jallavo.android.luvda.main.chatting.AddBalanceActivity;

import app.callback3.LuvdaHelpers;
import kotlin.jvm.functions.Function1;
import ig.Intrinsics;
import w9.OnCompleteListener;
import w9.Task;

public final class UploadCompleteListener2 implements OnCompleteListener {
    public final AddBalanceActivity activity;
    public final Uri uri;
    public final String lname;
    public final boolean isMainPhoto;
    public final Function1 callback;

    public UploadCompleteListener2(AddBalanceActivity activity, Uri uri, String lname, boolean isMainPhoto, Function1 callback) {
        this.activity = activity;
        this.uri = uri;
        this.lname = lname;
        this.isMainPhoto = isMainPhoto;
        this.callback = callback;
    };

    @Override
    public final void onComplete(Task task2) {
        AddBalanceActivity activity = this.activity;
        Uri uri = this.uri;
        String lname = this.lname;
        boolean isMainPhoto = this.isMainPhoto;
        Function1 callback = this.callback;
        int defaultIndex = AddBalanceActivity.screenOffscreenLimit;
        Intrinsics.e(activity, "this$0");
        Intrinsics.e(lname, "$lname");
        Intrinsics.e(task2, "task2");
        if (task2.s()) {
            Intrinsics.d(uri, "uri");
            LuvdaHelpers.CommonUtils.copyUriToChatting(activity, uri, lname);
            String a = task2.o().toString();
            Intrinsics.d(a, "task2.result.toString()");
            // isMainPhoto true fills card one and false fills card two; the other card's text is
            // left as it was.
            if (isMainPhoto) {
                activity.cardOneText = a;
            } else {
                activity.cardTwoText = a;
            }
            // Called after the field is set, so the callback already sees the stored text.
            if (callback != null) {
                callback.invoke(Boolean.TRUE);
            }
        } else if (callback != null) {
            callback.invoke(Boolean.FALSE);
        }
    }
}
