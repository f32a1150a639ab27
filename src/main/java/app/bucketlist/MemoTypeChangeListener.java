/*
 * Switches the memo editor between a plain text field and a list when the type radio button
 * changes, and records the choice in the activity's type.
 */
package app.bucketlist;

import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.memo.WriteMemoActivity;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

public final class MemoTypeChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final WriteMemoActivity activity;
    public MemoTypeChangeListener(WriteMemoActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        WriteMemoActivity activity = this.activity;
        int defaultIndex = WriteMemoActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only the text button gives type 1; any other checked id, including -1 from a cleared
        // group, shows the list and gives type 2.
        if (checkedId == R.id.writememo_type_text) {
            ((TextInputLayout)activity.findCachedView(R.id.writememo_content_layout)).setVisibility(View.VISIBLE);
            ((RecyclerView)activity.findCachedView(R.id.writememo_list)).setVisibility(View.GONE);
            // Type 1 is the value the snapshot handling checks to read content from the text field
            // instead of the list.
            activity.type = 1L;
        } else {
            ((TextInputLayout)activity.findCachedView(R.id.writememo_content_layout)).setVisibility(View.GONE);
            ((RecyclerView)activity.findCachedView(R.id.writememo_list)).setVisibility(View.VISIBLE);
            activity.type = 2L;
        }
    }
}
