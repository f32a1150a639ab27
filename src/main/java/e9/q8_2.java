package e9;

import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/** Outlined steps of the app's screens: a file's image shown in a view, a builder started with a char. */
public class q8_2 {
    /** new StringBuilder().append(first) */
    public static StringBuilder d(char first) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        return builder;
    }

    /** Uri.fromFile(file) shown in view; message names the expression. */
    public static void e(File file, String message, ImageView view) {
        Uri uri = Uri.fromFile(file);
        Intrinsics.checkNotNullExpressionValue(uri, message);
        view.setImageURI(uri);
    }
}
