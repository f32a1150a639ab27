package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Another name the files give the outlined steps of k_2 (the inflated row). */
public class InflateHelper extends k_2 {
    public static View inflate(Context context, int layout, ViewGroup parent, boolean attach, String message) {
        return c(context, layout, parent, attach, message);
    }
}
