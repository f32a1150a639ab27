/*
 * Applies a chosen ThemeColor once its save step reports back with a Void result. It copies the
 * selected theme id, name and four color hex strings into MainActivity's static fields, persists
 * the same values plus the theme number through ThemeSettings, switches the enabled splash alias
 * when the theme number changed, and restarts MainActivity as a fresh task before closing
 * ThemeActivity.
 */
package app.ui2;

import android.content.ComponentName;
import android.content.Intent;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.setting.ThemeActivity;

import java.util.Arrays;

import app.model.ThemeColor;
import prefs.ThemeSettings;

public final class ThemeApplyAction extends ig.i_2 implements hg.l_2 {
    public final ThemeActivity activity;
    public final ThemeColor theme;
    public final int previousThemeNo;

    public ThemeApplyAction(ThemeActivity themeActivity, ThemeColor themeColor, int previousThemeNo) {
        super(1);
        this.activity = themeActivity;
        this.theme = themeColor;
        this.previousThemeNo = previousThemeNo;
    }

    @Override
    public final Object f(Object obj) {
        Void result = (Void) obj;
        MainActivity.Companion companion = MainActivity.Companion;
        String themeId = activity.selectedTheme;
        ig.h_2.e(themeId, "<set-?>");
        MainActivity.themeKey = themeId;
        String name = theme.name;
        ig.h_2.e(name, "<set-?>");
        MainActivity.pendingName = name;
        String primary = theme.primary;
        ig.h_2.e(primary, "<set-?>");
        MainActivity.lightNavColorHex = primary;
        String primaryDark = theme.primaryDark;
        ig.h_2.e(primaryDark, "<set-?>");
        MainActivity.darkNavColorHex = primaryDark;
        String secondary = theme.secondary;
        ig.h_2.e(secondary, "<set-?>");
        MainActivity.lightPointColorHex = secondary;
        String secondaryDark = theme.secondaryDark;
        ig.h_2.e(secondaryDark, "<set-?>");
        MainActivity.darkPointColorHex = secondaryDark;
        ThemeSettings.putString(activity, "ThemeId", activity.selectedTheme);
        // theme.no is a long narrowed to int here and in the comparison below.
        ThemeSettings.putInt((int) theme.no, activity, "ThemeNo");
        ThemeSettings.putString(activity, "PrimaryColor", theme.primary);
        ThemeSettings.putString(activity, "PrimaryColorDark", theme.primaryDark);
        ThemeSettings.putString(activity, "SecondaryColor", theme.secondary);
        ThemeSettings.putString(activity, "SecondaryColorDark", theme.secondaryDark);
        long themeNo = theme.no;
        // Skipped when the number is unchanged, since enabling and then disabling the same alias
        // would leave it off. The %03d format pads to three digits: theme 7 gives
        // SplahActivityTheme007.
        if ((int) themeNo != previousThemeNo) {
            // Enable the splash alias of the new theme and disable the previous one
            String componentFormat = "com.jallavo.android.luvda.SplahActivityTheme%03d";
            String newComponent = String.format(componentFormat, Arrays.copyOf(new Object[]{Long.valueOf(themeNo)}, 1));
            ig.h_2.d(newComponent, "format(this, *args)");
            // The arguments 1 and 1 mean COMPONENT_ENABLED_STATE_ENABLED with DONT_KILL_APP, so
            // the running app is not killed.
            activity.getPackageManager().setComponentEnabledSetting(new ComponentName(activity, newComponent), 1, 1);
            String previousComponent = String.format(componentFormat, Arrays.copyOf(new Object[]{Integer.valueOf(previousThemeNo)}, 1));
            ig.h_2.d(previousComponent, "format(this, *args)");
            // 2 is COMPONENT_ENABLED_STATE_DISABLED, again with DONT_KILL_APP.
            activity.getPackageManager().setComponentEnabledSetting(new ComponentName(activity, previousComponent), 2, 1);
        }
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        // The flags are FLAG_ACTIVITY_CLEAR_TOP, FLAG_ACTIVITY_CLEAR_TASK and
        // FLAG_ACTIVITY_NEW_TASK; together they drop the existing task so MainActivity starts anew
        // with the new colors, and CLEAR_TASK only takes effect alongside NEW_TASK.
        intent.addFlags(67108864);
        intent.addFlags(32768);
        intent.addFlags(268435456);
        activity.startActivity(intent);
        activity.finish();
        return xf.e.a;
    }
}
