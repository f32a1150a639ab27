package androidx.recyclerview.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

/** Outlined steps of the app's adapters: a row inflated from a layout, and a string concat. */
public class k_2 {
    /** LayoutInflater.from(context).inflate(layout, parent, attach); message names the expression. */
    public static View c(Context context, int layout, ViewGroup parent, boolean attach, String message) {
        View view = LayoutInflater.from(context).inflate(layout, parent, attach);
        Intrinsics.checkNotNullExpressionValue(view, message);
        return view;
    }

    /** first + a + second + b */
    public static String e(String first, int a, String second, int b) {
        return first + a + second + b;
    }
}
