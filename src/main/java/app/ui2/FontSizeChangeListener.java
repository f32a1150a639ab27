/*
 * Slider listener for FontActivity that turns user drags into a font scale and refreshes the
 * preview.
 */
package app.ui2;

import com.jallavo.android.luvda.setting.FontActivity;
import com.google.android.material.slider.Slider;

public final class FontSizeChangeListener implements va.a_2 {
    public final FontActivity activity;

    public FontSizeChangeListener(FontActivity fontActivity) {
        this.activity = fontActivity;
    }

    @Override
    public final void a(Object obj, float value, boolean fromUser) {
        Slider slider = (Slider) obj;
        FontActivity activity = this.activity;
        int flag = FontActivity.DEFAULT_VALUE;
        ig.h_2.e(activity, "this$0");
        ig.h_2.e(slider, "<anonymous parameter 0>");
        // Programmatic value changes are ignored; a user value of 14 gives fontSize 1.4 before
        // updateFontPreview runs.
        if (fromUser) {
            activity.fontSize = value / 10.0f;
            activity.updateFontPreview();
        }
    }

}
