package androidx.biometric;

import android.app.Activity;

/** Another name the files give the helpers of e0_2 (hiding the keyboard). */
public class KeyboardHelper extends e0_2 {
    public static void hideKeyboard(Activity activity) {
        H(activity);
    }
}
