package androidx.appcompat.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.snackbar.Snackbar;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/** Outlined steps of the app's screens: snackbars, ad container layout, String.format, concat. */
public class a_2 {
    /** The string messageId of view's resources in a snackbar on parent. */
    public static Snackbar f(View view, int messageId, View parent, int duration) {
        return Snackbar.make(parent, view.getResources().getText(messageId), duration);
    }

    /** Layout parameters of the given size for a view added to container. */
    public static ViewGroup.LayoutParams e(LinearLayout container, int width, int height) {
        return new LinearLayout.LayoutParams(width, height);
    }

    /** The first count of args formatted by format; message names the expression. */
    public static String h(Object[] args, int count, String format, String message) {
        String text = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(text, message);
        return text;
    }

    /** first + second */
    public static String g(String first, String second) {
        return first + second;
    }
}
