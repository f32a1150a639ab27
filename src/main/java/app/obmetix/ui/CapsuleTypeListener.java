/*
 * Maps the three preset capsule types to a start of today and an end date shifted by 1, 3 or 5
 * days through shiftEndDate.
 */
package app.obmetix.ui;

import android.widget.RadioGroup;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.obmetix.CreateCapsuleActivity;

public final class CapsuleTypeListener implements RadioGroup.OnCheckedChangeListener {

    public final CreateCapsuleActivity activity;

    public CapsuleTypeListener(CreateCapsuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup view, int id) {
        CreateCapsuleActivity activity = this.activity;
        int days = 0;
        switch (id) {
            case R.id.createcapsule_type_1:
                activity.capsule.sdate = CreateCapsuleActivity.getToday();
                days = 1;
                break;
            case R.id.createcapsule_type_2:
                activity.capsule.sdate = CreateCapsuleActivity.getToday();
                days = 3;
                break;
            case R.id.createcapsule_type_3:
                activity.capsule.sdate = CreateCapsuleActivity.getToday();
                days = 5;
                break;
            // Any other id, createcapsule_type_4 included, returns here and leaves sdate and the
            // end date untouched.
            default: return;
        }

        // Runs only after sdate has been set in one of the preset cases.
        this.activity.shiftEndDate(days);
    }
}
