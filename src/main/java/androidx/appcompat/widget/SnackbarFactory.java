package androidx.appcompat.widget;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Another name the files give the outlined steps of a_2 (the snackbar). */
public class SnackbarFactory extends a_2 {
    public static Snackbar create(View view, int messageId, View parent, int duration) {
        return f(view, messageId, parent, duration);
    }
}
