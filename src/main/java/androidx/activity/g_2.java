package androidx.activity;

import android.view.View;
import android.widget.TextView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.jallavo.android.luvda.main.obmetix.CreateContentActivity;
import com.jallavo.android.luvda.main.obmetix.ViewCapsuleActivity;

import java.util.Date;

import app.callbacks.ChattingFragment;
import app.mood.HomeFragment;

/**
 * Runnables of several screens in one class; kind picks the branch and target is the object it
 * acts on.
 * - 1: ChattingFragment after the server's chats are stored: the list is drawn from them.
 * - 2: WriteDiaryActivity's tool hint: hides again.
 * - 3: HomeFragment's refresh task: Home queries its data again and notes the time.
 * - 4, 5: CreateContentActivity and ViewCapsuleActivity close after their error message.
 */
public final class g_2 implements Runnable {
    public final int kind;
    public final Object target;

    public g_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ((ChattingFragment) this.target).refreshChatList();
                return;
            case 2:
                // 4 is View.INVISIBLE, which keeps the hint's space.
                ((TextView) ((WriteDiaryActivity) this.target).findViewCached(R.id.writediary_toolinfo)).setVisibility(View.INVISIBLE);
                return;
            case 3: {
                HomeFragment fragment = (HomeFragment) this.target;
                // b0 compares against this time to skip queries for ten minutes.
                HomeFragment.lastRefresh = new Date();
                fragment.refreshData(true);
                return;
            }
            case 4:
                ((CreateContentActivity) this.target).finish();
                return;
            default:
                ((ViewCapsuleActivity) this.target).finish();
                return;
        }
    }
}
