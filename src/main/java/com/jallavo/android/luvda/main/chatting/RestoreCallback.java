/*
 * Runs when a chat-history restore is confirmed on ChattingRestoreActivity. It deducts 50 from the
 * shared balance, writes a history record under the couple, shows the progress view and blocks
 * back. If ChattingRestoreActivity.instance is set, it then empties that fragment's chat tables
 * and reloads its chats from time zero. Finally it posts a task on the main looper and stores it
 * on the activity so onStop can cancel it.
 */
package com.jallavo.android.luvda.main.chatting;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callbacks.ChattingFragment;

import hg.l_2;

import ig.i_2;

import java.util.Date;
import java.util.HashMap;

import app.model.DiaryDatabase;

import app.callback3.LuvdaHelpers;

import yf.n_2;

public final class RestoreCallback extends i_2 implements l_2 {
    public final ChattingRestoreActivity activity;
    public final FirebaseFirestore firestore;    

    public RestoreCallback(ChattingRestoreActivity activity, FirebaseFirestore firestore) {
        super(1);
        this.activity = activity;
        this.firestore = firestore;
    }

    // Charges the restore, resets the local chat tables and reloads the history from the start.
    @Override
    public final Object f(Object o) {
        MainActivity.Companion companion = MainActivity.Companion;
        // The deduction happens first, so "alcount" in the record is the balance after the charge:
        // 200 becomes 150.
        MainActivity.alarmCount -= 50L;

        // A nonzero offset shifts the timestamp; an offset of 5000 gives a time five seconds ahead
        // of the device clock.
        Date correctedTime = LuvdaHelpers.timeOffset != 0L
                ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) 
                : new Date();
        String title = activity.getString(R.string.v300_chatdata_title);
        
        xf.b_2[] pairArray = new xf.b_2[] {
                new xf.b_2("count", -50L),
                new xf.b_2("mdate", correctedTime),
                new xf.b_2("type", 3L),
                new xf.b_2("title", title),
                new xf.b_2("data", MainActivity.Companion.getUserId()),
                new xf.b_2("alcount", MainActivity.alarmCount)
        };
        HashMap map = n_2.R(
            pairArray   
        );

        // The result of this write is neither awaited nor checked before the local reset starts.
        firestore.a("couples").r(MainActivity.Companion.getCoupleId())
                .c("alhistory").q(map);
        if ((ConstraintLayout) activity.findCachedView(R.id.chattingrestore_progressparent) != null) {
            ((ConstraintLayout) activity.findCachedView(R.id.chattingrestore_progressparent)).setVisibility(View.VISIBLE);
        }
        activity.isProcessing = true;
        
        ChattingFragment chatFragment = ChattingRestoreActivity.instance;
        if (chatFragment != null) {
            chatFragment.needRefresh = true;
            // The database is opened lazily under the couple id; for example, "abc" gives
            // "abc.db".
            if (chatFragment.chatDb == null) {
                String dbName = MainActivity.Companion.getCoupleId() + ".db";
                chatFragment.chatDb  = new DiaryDatabase(chatFragment.requireContext(), dbName);
            }

            DiaryDatabase db = chatFragment.chatDb;
            if (db != null) {
                // Both tables are dropped, but only "Chattings" is recreated.
                db.dropTable("ChattingsDate");
            }

            db = chatFragment.chatDb;
            if (db != null) {
                db.dropTable("Chattings");
            }

            db = chatFragment.chatDb;
            if (db != null) {
                db.createTable("Chattings");
            }

            // Resetting the check time and loading from Date(0), the epoch start, makes the
            // fragment fetch its chats from the very beginning.
            MainActivity.lastStatusCheck = 0L;
            chatFragment.loadOlderChats(new Date(0L));
        }

        // The handler and task are stored on the activity before posting, so onStop can remove the
        // task.
        activity.handler = new Handler(Looper.getMainLooper());
        Handler handler = activity.handler;
        activity.refreshTask = new f.f_2(5, activity);
        Runnable runnable = activity.refreshTask;

        handler.post(runnable);
        return xf.e.a;
    }


}
