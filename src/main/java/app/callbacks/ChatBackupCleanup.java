/*
 * Rebuilds the fragment's chat database from the backup file "chatbackup.db". It drops
 * "ChattingsDate" and "Chattings", recreates "Chattings", then copies backed-up rows in date
 * order, 100 per query, and finally passes TRUE to the optional callback. The fragment's database
 * is read again before each use, and each step is skipped when that database is null.
 */
package app.callbacks;

import app.model.ChatMessage;
import app.model.DiaryDatabase;

import com.jallavo.android.luvda.main.chatting.ChattingBackupActivity;

import java.util.ArrayList;
import java.util.Date;

public final class ChatBackupCleanup extends ig.i_2 implements hg.l_2 {

    public final ChattingFragment fragment;
    public final hg.l_2<Boolean, kotlin.Unit> onDone;

    @Override
    public final Object f(Object value) {

        yd.b_2.a_2 result = (yd.b_2.a_2) value;

        DiaryDatabase db = this.fragment.chatDb;
        if (db != null) {
            db.dropTable("ChattingsDate");
        }

        DiaryDatabase db2 = this.fragment.chatDb;
        if (db2 != null) {
            db2.dropTable("Chattings");
        }

        DiaryDatabase db3 = this.fragment.chatDb;
        if (db3 != null) {
            db3.createTable("Chattings");
        }

        DiaryDatabase backup = new DiaryDatabase(this.fragment.requireContext(), "chatbackup.db");
        boolean finished = false;
        // A cursor at epoch zero makes the first query start from the earliest backed-up rows.
        Date cursor = new Date(0L);

        // 백업 DB의 채팅을 날짜 순으로 100개씩 읽어 현재 DB에 옮긴다
        while (!finished) {
            ArrayList rows = backup.getChattingsAfter(cursor, 100, "");
            if (rows.isEmpty()) {
                finished = true;
            } else {
                java.util.Iterator iterator = rows.iterator();

                while (iterator.hasNext()) {
                    ChatMessage row = (ChatMessage) iterator.next();
                    DiaryDatabase activeDb = this.fragment.chatDb;

                    if (activeDb != null) {
                        activeDb.insertChatting(row);
                    }

                    // The cursor moves to the last copied row's date, so the next query asks for
                    // rows after it. The loop ends only when a query returns an empty list.
                    cursor = row.date;
                }
            }
        }

        // The backup database is closed before the callback runs, so the callback never sees it
        // still open.
        backup.close();

        hg.l_2<Boolean, kotlin.Unit> callback = this.onDone;
        if (callback != null) {
            // A null callback is allowed. Otherwise it receives TRUE once the copy loop has
            // finished.
            callback.f(Boolean.TRUE);
        }

        return xf.e.a;
    }

    public ChatBackupCleanup(ChattingFragment fragment, com.jallavo.android.luvda.main.chatting.RestoreResultHandler onDone) {
        super(1);
        this.fragment = fragment;
        this.onDone = onDone;
    }
}
