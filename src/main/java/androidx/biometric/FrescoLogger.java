package androidx.biometric;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import kotlin.sequences.Sequence;

/** Another name the files give the helpers of e0_2 (children of a view group, hiding the keyboard). */
public class FrescoLogger extends e0_2 {
    public static Sequence<View> children(ViewGroup group) {
        return B(group);
    }

    public static void hideKeyboard(Context context, View view) {
        I(context, view);
    }
}
