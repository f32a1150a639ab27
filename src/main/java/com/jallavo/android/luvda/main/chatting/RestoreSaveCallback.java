/*
 * Runs when an image restore is confirmed on ChattingImageRestoreActivity. It deducts 150 from the
 * shared balance, writes a history record under the couple and refreshes the balance label. It
 * then files a request in "chatrestore" with "checked" at -1. The request's success goes to
 * ImageRestoreErrorHandler and its failure to ErrorCallback, both tied to the activity.
 */
package com.jallavo.android.luvda.main.chatting;

import android.widget.TextView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callbacks.ErrorCallback;

import hg.l_2;

import ig.i_2;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import app.callback3.LuvdaHelpers;
import app.callback3.SuccessCallback;

import yf.n_2;

public final class RestoreSaveCallback extends i_2 implements l_2 {
    public final FirebaseFirestore firestore;
    public final ChattingImageRestoreActivity activity;

    public RestoreSaveCallback(ChattingImageRestoreActivity activity, FirebaseFirestore firestore) {
        super(1);
        this.activity = activity;
        this.firestore = firestore;
    }

    // Charges the image restore, logs it and files a restore request.
    @Override
    public final Object f(Object o) {
        MainActivity.Companion companion = MainActivity.Companion;
        // Deducted before the record is built, so its "alcount" is the new balance: 400 becomes
        // 250.
        MainActivity.alarmCount -= 150L;

        // The same corrected time is used for the history record and the request, and is handed to
        // ImageRestoreErrorHandler.
        Date correctedTime = LuvdaHelpers.timeOffset != 0L 
                ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) 
                : new Date();
        String title = activity.getString(R.string.v310_chatting_menu7);
        
        HashMap map = n_2.R(
            new xf.b_2[] {
                new xf.b_2("count", (long) -150),
                new xf.b_2("mdate", correctedTime),
                new xf.b_2("type", 3L),
                new xf.b_2("title", title),
                new xf.b_2("data", MainActivity.Companion.getUserId()),
                new xf.b_2("alcount", MainActivity.alarmCount)
            }
        );
        // This write's result is not checked; only the request below has success and failure
        // handlers.
        firestore.a("couples").r(MainActivity.Companion.getCoupleId())
                .c("alhistory").q(map);

        if ((TextView) activity.findCachedView(R.id.chattingimagerestore_been) != null) {
             
            String string = activity.getString(R.string.v300_market_been);
            String format = String.format(string, Arrays.copyOf(new Object[]{MainActivity.alarmCount}, 1));
            
            ((TextView) activity.findCachedView(R.id.chattingimagerestore_been)).setText(format);
        }
        // "checked" starts at -1; after extraction, UploadCallback sets it from the value 1.
        HashMap map2 = n_2.R(
            new xf.b_2[] {
                new xf.b_2("userid", MainActivity.Companion.getUserId()),
                new xf.b_2("coupleid", MainActivity.Companion.getCoupleId()),
                new xf.b_2("mdate", correctedTime),
                new xf.b_2("checked", -1L)
            }
        );
        w9.i_2 uploadTask = firestore.a("chatrestore").q(map2);
        ImageRestoreErrorHandler errorHandler = new ImageRestoreErrorHandler(activity, correctedTime);
        uploadTask.i(new SuccessCallback(errorHandler, 11)).g(new ErrorCallback(0, activity));
        return xf.e.a;
    }

}
