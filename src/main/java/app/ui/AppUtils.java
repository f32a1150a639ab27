/*
 * Static helpers for the UI: state-code checks and names, a small arithmetic helper, binder
 * reading, snackbar building, banner ad dispatch and event posting. The class is also an RxJava
 * Consumer that logs a received throwable as a cache read error.
 */
package app.ui;

import android.os.Parcel;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;


import app.binder.RemoteObject;
import app.event.Event;
import app.event.EventSink;
import io.reactivex.functions.Consumer;

public final class AppUtils implements Consumer {

    /**
     * Codes 1 to 3 give false, and 4 or 5 give true. Any other code reaches throw null, which
     * throws NullPointerException.
     */
    public static boolean isFinalState(int i) {
        if (i == 1) {
            return false;
        }
        if (i == 2) {
            return false;
        }
        if (i == 3) {
            return false;
        }
        if (i == 4) {
            return true;
        }
        if (i != 5) {
            throw null;
        }
        return true;
    }

    /**
     * Returns 2 * (x * y + z). For x = 3, y = 4 and z = 5 that is 17, doubled to 34. Overflow
     * wraps under long arithmetic.
     */
    public static long doubledSum(long x, long y, long z) {
        long res = x * y + z;
        return res + res;
    }

    /**
     * The parcel is recycled here, so the caller must not touch it afterwards.
     */
    public static RemoteObject readRemoteObject(Parcel parcel) {
        RemoteObject remoteObject = RemoteObject.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return remoteObject;
    }

    /**
     * The text is resolved through source's resources, while the snackbar attaches to anchor.
     * ActionClickListener passes the same toolbar for both.
     */
    public static Snackbar makeSnackbar(Toolbar source, int textRes, Toolbar anchor, int duration) {
        return Snackbar.make(anchor, source.getResources().getText(textRes), duration);
    }

    /**
     * Loads a banner: the request is built from the builder, then handed to the view.
     */
    public static void dispatchRequest(com.google.android.gms.ads.AdRequest.Builder builder, com.google.android.gms.ads.AdView adView) {
        adView.b(new t7.e(builder));
    }

    public static void loadBannerAd(com.google.android.gms.ads.AdRequest.Builder builder, com.google.android.gms.ads.AdView adView) {
        dispatchRequest(builder, adView);
    }

    /**
     * Wraps the data in a new Event and hands it to the sink.
     */
    public static void addEvent(Event.Data data, EventSink sink) {
        sink.add(new Event(data));
    }

    /**
     * Unknown codes return the four-letter string "null", not a null reference. The same holds for
     * the two name helpers below.
     */
    public static String lifecycleImpactName(int i) {
        if (i == 1) {
            return "NONE";
        }
        if (i == 2) {
            return "ADDING";
        }
        if (i == 3) {
            return "REMOVING";
        }
        return "null";
    }

    public static String directionName(int i) {
        if (i == 1) {
            return "INBOUND";
        }
        if (i == 2) {
            return "OUTBOUND";
        }
        return "null";
    }

    public static String documentStateName(int i) {
        if (i == 1) {
            return "HAS_LOCAL_MUTATIONS";
        }
        if (i == 2) {
            return "HAS_COMMITTED_MUTATIONS";
        }
        if (i == 3) {
            return "SYNCED";
        }
        return "null";
    }

    @Override
    public void accept(Object object) {
        // The argument must be a Throwable, or the cast fails. A null message appears in the log
        // as the word null, because StringBuilder appends it that way.
        Throwable throwable = (Throwable) object;
        StringBuilder sb = new StringBuilder();
        sb.append("Cache read error: ");
        sb.append(throwable.getMessage());
        Log.w("FIAM.Headless", sb.toString());
    }
}
