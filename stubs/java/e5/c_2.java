// Minified name of an R8-merged static class: Kotlin's CollectionsKt and MathKt (handing on to them) and In-App Messaging's Logging (plain Log calls).
package e5;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public static ArrayList k(Object[] elements) {
        return kotlin.collections.CollectionsKt.arrayListOf(elements);
    }

    public static List o(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    public static void q(String message) {
        Log.d("FIAM.Headless", message);
    }

    public static void r(String message) {
        Log.i("FIAM.Headless", message);
    }

    public static int v(double value) {
        return kotlin.math.MathKt.roundToInt(value);
    }

    public static int w(float value) {
        return kotlin.math.MathKt.roundToInt(value);
    }
}
