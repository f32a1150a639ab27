package f;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.RichTextEditor;
import com.jallavo.android.luvda.main.chatting.ChattingRestoreActivity;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;

import app.callbacks.ChattingFragment;

/**
 * Runnables of several screens in one class; kind picks the branch and target is the object it
 * acts on. DelayedAction is its other name.
 * - 1: RichTextEditor's ready event: the load listener hears that the editor is loaded.
 * - 2: ViewDiaryActivity's new comments: the list scrolls to the last one.
 * - 3: WriteDiaryActivity after a polaroid joined the pictures: the pager shows it.
 * - 5: ChattingRestoreActivity's restore: checks again each second until the chats are loaded,
 *   then the progress view hides.
 */
public class f_2 implements Runnable {
    public final int kind;
    public final Object target;

    public f_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                RichTextEditor editor = (RichTextEditor) this.target;
                if (editor.getLoadListener() != null) {
                    editor.getLoadListener().invoke(true);
                }
                return;
            }
            case 2: {
                ViewDiaryActivity activity = (ViewDiaryActivity) this.target;
                ((RecyclerView) activity.findViewById(R.id.viewdiary_list)).smoothScrollToPosition(activity.comments.size() - 1);
                return;
            }
            case 3: {
                WriteDiaryActivity activity = (WriteDiaryActivity) this.target;
                activity.adapter.notifyDataSetChanged();
                ((ViewPager2) activity.findViewCached(R.id.writediary_viewpager)).setCurrentItem(activity.diary.images.size() - 1);
                return;
            }
            default: {
                ChattingRestoreActivity activity = (ChattingRestoreActivity) this.target;
                ChattingFragment chat = ChattingRestoreActivity.instance;
                if (chat != null && chat.needRefresh && activity.handler != null) {
                    activity.handler.postDelayed(this, 1000L);
                    return;
                }
                if ((ConstraintLayout) activity.findCachedView(R.id.chattingrestore_progressparent) != null) {
                    ((ConstraintLayout) activity.findCachedView(R.id.chattingrestore_progressparent)).setVisibility(View.GONE);
                }
                activity.isProcessing = false;
                return;
            }
        }
    }
}
