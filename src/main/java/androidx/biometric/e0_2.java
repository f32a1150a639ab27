package androidx.biometric;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;
import androidx.core.view.ViewGroupKt;
import androidx.fragment.app.Fragment;

import com.facebook.common.logging.FLog;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * Static helpers of the app gathered in one class: hiding the keyboard, dp and px, HTML text,
 * JavaScript string escaping, and the library calls that were merged in beside them (children of a
 * view group, toUri, compareValues, coroutine launch, toast, Fresco's log, safe-parcel writing).
 */
public class e0_2 {
    // ---- keyboard

    /** Hides the soft keyboard of activity (from its focused view, or a new view when none). */
    public static void H(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        I(activity, view);
    }

    /** Hides the soft keyboard shown for view. */
    public static void I(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Hides the soft keyboard of fragment's view, if it has one. */
    public static void J(Fragment fragment) {
        View view = fragment.getView();
        if (view != null) {
            I(fragment.requireActivity(), view);
        }
    }

    // ---- dp and px

    /** px to dp */
    public static int C(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /** dp to px */
    public static float D(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** dp to px */
    public static int E(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    // ---- text

    /** HTML text as styled text. */
    public static Spanned K(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /** text escaped for a single-quoted JavaScript string. */
    public static String z(String text) {
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    // ---- library calls

    /** ViewGroup.children */
    public static Sequence<View> B(ViewGroup group) {
        return ViewGroupKt.getChildren(group);
    }

    /** String.toUri */
    public static Uri Y(String uri) {
        return Uri.parse(uri);
    }

    /** compareValues */
    public static <T extends Comparable<?>> int v(T a, T b) {
        return ComparisonsKt.compareValues(a, b);
    }

    /** CoroutineScope.launch; bit 1 of mask takes the empty context, bit 2 the default start. */
    public static Job N(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }

    /** A short toast of the string messageId. */
    public static void Z(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
    }

    /** FLog.w */
    public static void b0(Class<?> tag, String message) {
        FLog.w(tag, message);
    }

    /** Null check of a parameter: the reference, or an exception naming it. */
    public static <T> T p(T reference, String name) {
        if (reference == null) {
            throw new NullPointerException(name);
        }
        return reference;
    }

    // ---- safe parcels

    public static void h0(Parcel parcel, int id, boolean value) { SafeParcelWriter.writeBoolean(parcel, id, value); }

    public static void i0(Parcel parcel, int id, Bundle value) { SafeParcelWriter.writeBundle(parcel, id, value, false); }

    public static void l0(Parcel parcel, int id, int value) { SafeParcelWriter.writeInt(parcel, id, value); }

    public static void m0(Parcel parcel, int id, long value) { SafeParcelWriter.writeLong(parcel, id, value); }

    public static void o0(Parcel parcel, int id, Parcelable value, int flags) { SafeParcelWriter.writeParcelable(parcel, id, value, flags, false); }

    public static void p0(Parcel parcel, int id, String value) { SafeParcelWriter.writeString(parcel, id, value, false); }

    public static void r0(Parcel parcel, int id, List<String> value) { SafeParcelWriter.writeStringList(parcel, id, value, false); }

    /** Opens a block of variable length with header id; returns where its data starts. */
    public static int v0(Parcel parcel, int id) {
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Closes the block opened at start by writing its length. */
    public static void B0(Parcel parcel, int start) { SafeParcelWriter.finishObjectHeader(parcel, start); }
}
