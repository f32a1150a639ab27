/*
 * Calls shiftEndDate(0) on the CreateCapsuleActivity whenever the checked button of its RadioGroup
 * changes, whichever button id is reported.
 */
package app.obmetix.ui;

import android.widget.RadioGroup;

import com.jallavo.android.luvda.main.obmetix.CreateCapsuleActivity;

public final class CapsuleTypeDefaultListener implements RadioGroup.OnCheckedChangeListener {

    public final CreateCapsuleActivity activity;

    public CapsuleTypeDefaultListener(CreateCapsuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup view, int id) {
        CreateCapsuleActivity activity = this.activity;
        activity.shiftEndDate(0);
    }
}
