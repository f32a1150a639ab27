/*
 * Tells a single click from a double click on an emoticon cell. The first click schedules
 * singleClickTask on the main looper. A second click cancels it and resets the count. It then
 * writes a type-3 chat message with the emoticon path to the couple's chattings collection, and
 * adds the path to the attached chatting fragment's recent emoticons. Handler and click count
 * belong to each listener, so each cell counts its own clicks.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback3.LuvdaHelpers;
import app.model.Emoticon;

import java.util.Date;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class DoubleTapClickListener implements View.OnClickListener {
    public Handler handler;
    /**
     * In this class only the double-click branch sets this back to zero.
     */
    public int clickCount;
    public final EmoticonRunnable singleClickTask;

    public final EmoticonAdapter.EmoticonViewHolder owner;
    public final Emoticon chatting;

    public DoubleTapClickListener(EmoticonAdapter.EmoticonViewHolder holder, Emoticon chatting) {
        owner = holder;
        this.chatting = chatting;
        singleClickTask = new EmoticonRunnable(
                this,
                holder,
                chatting);
    }


    // A single click runs the delayed task after 400 ms; a second click before that sends the emoticon.
    @Override
    public final void onClick(View v) {
        final EmoticonAdapter.EmoticonViewHolder owner = this.owner;
        final Emoticon chatting = this.chatting;
        clickCount += 1;
        if (clickCount == 1) {
            // A new Handler is made per first click and kept in the field so the second click can
            // cancel the same task.
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(singleClickTask, 400L);
        } else if (clickCount >= 2) {
            if (handler != null) {
                handler.removeCallbacks(singleClickTask);
            }
            handler = null;
            clickCount = 0;

            final FirebaseFirestore firestore = FirebaseFirestore.b();

            final String path = chatting.path;

            Pair[] fields = {
                    new Pair("type", 3L),
                    new Pair("content", path),
                    new Pair("muserid", MainActivity.Companion.getUserId()),
                    new Pair("mdate", LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date())
            };
            final HashMap map = MapsKt.hashMapOf(fields);

            firestore.a("couples").r(MainActivity.Companion.getCoupleId()).c("chattings").q(map);

            // With no fragment attached, the message is still sent but the recent list is not
            // updated.
            ChattingFragment listener = owner.adapter.fragment;
            if (listener != null) {
                listener.addRecentEmoticon(path);
            }
        }
    }
}
