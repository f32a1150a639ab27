/*
 * When posted, scrolls ViewDiaryActivity's diary list vertically by the difference between two
 * stored positions.
 */
package app.diary;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollRunnable implements Runnable {
    public final ViewDiaryActivity view;
    public final int fromY;
    public final int toY;

    public ScrollRunnable(ViewDiaryActivity viewDiaryActivity, int i, int i2) {
        this.view = viewDiaryActivity;
        this.fromY = i;
        this.toY = i2;
    }

    @Override
    public final void run() {
        ViewDiaryActivity instance = this.view;
        int fromPosition = this.fromY;
        int toPosition = this.toY;
        Intrinsics.checkNotNullParameter(instance, "this$0");

        // The offset is fromY minus toY. fromY 500 and toY 200 scroll the RecyclerView 300 pixels
        // toward its end, and a negative difference scrolls back.
        View container = instance.findViewByIdCached(R.id.viewdiary_list);
        ((RecyclerView) container).scrollBy(0, fromPosition - toPosition);
    }
}
