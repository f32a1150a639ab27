package androidx.appcompat.widget;

import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/** Outlined String.format and substring steps of the app's screens. */
public class l_2 {
    /** The first count of args formatted by format, shown in view; message names the expression. */
    public static void m(Object[] args, int count, String format, String message, TextView view) {
        String text = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(text, message);
        view.setText(text);
    }

    /** The device language's code cut to [start, end); the messages name the two expressions. */
    public static String j(String languageMessage, int start, int end, String substringMessage) {
        String language = Locale.getDefault().getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, languageMessage);
        String code = language.substring(start, end);
        Intrinsics.checkNotNullExpressionValue(code, substringMessage);
        return code;
    }
}
