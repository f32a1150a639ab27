package androidx.biometric;

import android.app.Activity;
import android.content.Intent;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.memo.WriteMemoActivity;
import com.jallavo.android.luvda.market.ChallengeActivity;
import com.jallavo.android.luvda.market.ReviewActivity;

import alarm.AlarmListFragment;
import app.diary.DiaryFragment;
import app.model.Alarm;

/**
 * Runnables of several screens in one class; kind picks the branch and target is the object it
 * acts on.
 * - 1: AlarmListFragment's refresh task: reloads the alarms.
 * - 2: a tapped alarm: MainActivity opens the content it tells of.
 * - 3: DiaryFragment's next page: the list shows the rows just added.
 * - 5: WriteMemoActivity closes after its delete message and hands back action 3 with the memo's
 *   id, as a save hands back its own, so the memo list updates.
 * - 6, 7: ChallengeActivity and ReviewActivity close after their message.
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
                ((AlarmListFragment) this.target).reloadAlarms();
                return;
            case 2: {
                Alarm alarm = (Alarm) this.target;
                MainActivity activity = MainActivity.activeInstance;
                if (activity != null) {
                    activity.openContent(alarm.type, alarm.contentid);
                }
                return;
            }
            case 3: {
                DiaryFragment fragment = (DiaryFragment) this.target;
                if (DiaryFragment.polaroidMode) {
                    fragment.polaroidAdapter.notifyDataSetChanged();
                } else {
                    fragment.diaryAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 5: {
                WriteMemoActivity activity = (WriteMemoActivity) this.target;
                Intent intent = new Intent();
                intent.putExtra("action", 3);
                intent.putExtra("id", activity.memoId);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }
            case 6:
                ((ChallengeActivity) this.target).finish();
                return;
            default:
                ((ReviewActivity) this.target).finish();
                return;
        }
    }
}
