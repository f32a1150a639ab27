package androidx.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.jallavo.android.luvda.member.ConnectActivity;

import couple.ChargeFragment;

/**
 * Runnables of several screens in one class; kind picks the branch and target is the object it
 * acts on.
 * - 1: MainActivity after the couple link ended: goes to ConnectActivity.
 * - 2: CreateLetterActivity's editor took focus: the tool bar shows with no sub tool open.
 * - 4: WriteDiaryActivity after pictures were picked: the pager shows them, ending on the last.
 * - 5: HomeFragment after a redraw.
 * - 6: ChargeFragment after copying the address: the copy notice hides again.
 */
public final class k_2 implements Runnable {
    public final int kind;
    public final Object target;

    public k_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                MainActivity activity = (MainActivity) this.target;
                activity.startActivity(new Intent(activity, ConnectActivity.class));
                activity.finish();
                return;
            }
            case 2: {
                CreateLetterActivity activity = (CreateLetterActivity) this.target;
                ((ConstraintLayout) activity.getCachedView(R.id.createletter_toolbarview)).setVisibility(View.VISIBLE);
                activity.subToolMode = 0;
                activity.updateSubToolbar();
                return;
            }
            case 4: {
                WriteDiaryActivity activity = (WriteDiaryActivity) this.target;
                activity.adapter.notifyDataSetChanged();
                ((TextView) activity.findViewCached(R.id.writediary_picture_bliind)).setVisibility(View.GONE);
                if (!activity.diary.images.isEmpty()) {
                    ((ViewPager2) activity.findViewCached(R.id.writediary_viewpager)).setCurrentItem(activity.diary.images.size() - 1);
                }
                return;
            }
            case 5:
                // What Home did here is not told by its callers or the files beside it; nothing
                // is done.
                return;
            default: {
                ChargeFragment fragment = (ChargeFragment) this.target;
                if (fragment.findCachedView(R.id.dialog_reconnectinfo_copy) != null) {
                    ((TextView) fragment.findCachedView(R.id.dialog_reconnectinfo_copy)).setVisibility(View.INVISIBLE);
                }
                return;
            }
        }
    }
}
