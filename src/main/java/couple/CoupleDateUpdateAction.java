/*
 * Callback run with a Void result that copies the activity's birth date into the shared
 * MainActivity birthday and then moves the connect screen to step 3.
 */
package couple;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.member.ConnectActivity;

import java.util.Date;

public final class CoupleDateUpdateAction extends ig.i_2 implements hg.l_2 {
    public final ConnectActivity activity;

    public CoupleDateUpdateAction(ConnectActivity connectActivity) {
        super(1);
        this.activity = connectActivity;
    }

    @Override
    public final Object f(Object object) {
        Void result = (Void) object;
        MainActivity.Companion companion = MainActivity.Companion;
        Date date = this.activity.birthDate;
        ig.h_2.e(date, "<set-?>");
        MainActivity.myBirthday = date;
        ConnectActivity activity = this.activity;
        // currentStep is assigned before updateStep is called, after the birthday has been stored.
        activity.currentStep = 3;
        activity.updateStep();
        return xf.e.a;
    }
}
