/*
 * Click handler for a memo-list tag chip. It filters the memo adapter by one tag and restyles the
 * chips in memolist_tags. The clicked view's Integer tag, or 0 when the tag is missing or not an
 * Integer, is range-checked against MemoActivity.tags. The tag text itself comes from the index
 * given at construction. That text is stored in activity.selectedTag before filterByTag runs, so
 * the screen keeps the current filter.
 */
package app.bucketlist;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.memo.MemoActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class TagClickListener implements View.OnClickListener {
    public final MemoActivity activity;
    public final int index;

    public TagClickListener(MemoActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        MemoActivity activity = this.activity;
        int index = this.index;
        boolean allLoaded = MemoActivity.allLoaded;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Object tag = view.getTag();
        Integer tagValue;

        if (tag instanceof Integer) {
            tagValue = (Integer)tag;
        } else {
            tagValue = null;
        }

        int buf;
        if (tagValue != null) {
            buf = tagValue.intValue();
        } else {
            buf = 0;
        }

        // A value outside the tag list leaves the selection, the filter and the chip styles
        // unchanged. Example: with 3 tags, a view tag of 3 or -1 does nothing.
        if (buf >= 0 && buf < MemoActivity.tags.size()) {
            Object selected = MemoActivity.tags.get(index);
            Intrinsics.checkNotNullExpressionValue(selected, "tagList[index]");
            activity.selectedTag = (String)selected;
            MemoAdapter adapter = activity.adapter;
            // adapter is a lateinit property, so reading it before it is set throws
            // UninitializedPropertyAccessException.
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            adapter.filterByTag(activity.selectedTag);
            ChipGroup tags = (ChipGroup)activity.findCachedView(R.id.memolist_tags);
            Intrinsics.checkNotNullExpressionValue(tags, "memolist_tags");

            // Highlight only the chip whose tag matches the clicked one
            Iterator<View> iterator = androidx.biometric.e0_2.B(tags).iterator();
            while (iterator.hasNext()) {
                View view2 = iterator.next();
                // Children that are not Chips are skipped.
                if (view2 instanceof Chip) {
                    Chip chip = (Chip) view2;
                    // Chip tags are compared with buf as boxed Integers. Example: with buf 2, the
                    // chip tagged 2 becomes selected with color_on_primary, while every other
                    // chip, including ones with a non-Integer tag, is deselected and gets
                    // color_primary.
                    chip.setSelected(Intrinsics.areEqual(chip.getTag(), buf));
                    int color = Intrinsics.areEqual(chip.getTag(), buf) ? R.color.color_on_primary : R.color.color_primary;
                    int c = ContextCompat.getColor(activity, color);
                    chip.setTextColor(c);
                }
            }
        }
    }
}
