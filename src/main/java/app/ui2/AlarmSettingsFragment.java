/*
 * Serves four alarm switches, keyed "alarm_hide", "alarm_diary", "alarm_comment" and
 * "alarm_chatting", from static fields on SettingActivity. n answers a key from those fields; S
 * stores a new value in the matching field and then writes the same flag to Firestore under the
 * current user id from MainActivity. S ignores keys outside these four, and so does the Firestore
 * side.
 */
package app.ui2;

import android.content.Context;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.setting.SettingActivity;
import com.google.firebase.firestore.FirebaseFirestore;

public final class AlarmSettingsFragment extends androidx.fragment.app.x_2 {
    public AlarmSettingsFragment(Context context) {
    }

    @Override
    public final boolean n(String str, boolean defaultValue) {
        // defaultValue is never read: a null key, a key the X check matches, or any unknown key
        // all yield true, the last through the final not-equals-or-alarmChatting arm.
        if (str != null && !pg.h_2.X(str)) {
            return str.equals("alarm_hide") ? SettingActivity.alarmHide : str.equals("alarm_diary") ? SettingActivity.alarmDiary : str.equals("alarm_comment") ? SettingActivity.alarmComment : !str.equals("alarm_chatting") || SettingActivity.alarmChatting;
        }
        return true;
    }

    @Override
    public final void S(String str, boolean enabled) {
        FirebaseFirestore firestore = FirebaseFirestore.b();
        if (str == null || pg.h_2.X(str)) {
            return;
        }
        switch (str) {
            case "alarm_hide":
                // The static field changes before the Firestore call is issued, so n returns the
                // new value at once.
                SettingActivity.alarmHide = enabled;
                com.google.firebase.firestore.a_2 userDoc = android.support.v4.media.a_2.h(firestore.a("couples"), "users").r(MainActivity.Companion.getUserId());
                xf.b_2[] pairArr = new xf.b_2[1];
                xf.b_2 pair = new xf.b_2<>("alarm_hide", Boolean.valueOf(enabled));
                pairArr[0] = pair;
                userDoc.h(yf.n_2.R(pairArr), tc.v_2.d);
                break;
            case "alarm_comment":
                SettingActivity.alarmComment = enabled;
                android.support.v4.media.a_2.h(firestore.a("couples"), "users").r(MainActivity.Companion.getUserId()).i(enabled, "alarm_comment");
                break;
            case "alarm_diary":
                SettingActivity.alarmDiary = enabled;
                android.support.v4.media.a_2.h(firestore.a("couples"), "users").r(MainActivity.Companion.getUserId()).i(enabled, "alarm_diary");
                break;
            case "alarm_chatting":
                SettingActivity.alarmChatting = enabled;
                android.support.v4.media.a_2.h(firestore.a("couples"), "users").r(MainActivity.Companion.getUserId()).i(enabled, "alarm_chatting");
                break;
        }
    }

}
