package androidx.emoji2.text;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.chatting.ViewLetterActivity;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;

import app.bucketlist.BucketListAdapter;

/**
 * Runnables of several screens in one class; kind picks the branch and target is the object it
 * acts on.
 * DelayedTask is its other name.
 * - 3: ViewLetterActivity closes after its load error.
 * - 4: ViewDiaryActivity's comments: the list scrolls to the last one.
 * - 5: WriteDiaryActivity's editor lost focus: the tool bar hides with no sub tool open.
 * - 6: a bucket list row being edited: the keyboard opens with the cursor at the end.
 */
public class m_2 implements Runnable {
    public final int kind;
    public final Object target;

    public m_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                ((ViewLetterActivity) this.target).finish();
                return;
            case 4: {
                ViewDiaryActivity activity = (ViewDiaryActivity) this.target;
                ((RecyclerView) activity.findViewById(R.id.viewdiary_list)).smoothScrollToPosition(activity.comments.size() - 1);
                return;
            }
            case 5: {
                WriteDiaryActivity activity = (WriteDiaryActivity) this.target;
                ((ConstraintLayout) activity.findViewCached(R.id.writediary_toolbarview)).setVisibility(View.GONE);
                activity.subToolType = 0;
                activity.updateSubToolbar();
                return;
            }
            default: {
                BucketListAdapter.BucketItemViewHolder item = (BucketListAdapter.BucketItemViewHolder) this.target;
                item.editText.setSelection(item.editText.getText().length());
                InputMethodManager imm = (InputMethodManager) item.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(item.editText, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
        }
    }
}
