// Stand-in: AdMob's InterstitialAd; it loads at once as an empty ad, and showing it reports shown and then dismissed straight away, with nothing on the screen.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public abstract class InterstitialAd {
    androidx.fragment.app.x_2 fullScreenContentCallback;

    public static void load(Context context, String adUnitId, AdRequest request, d8.b_2 loadCallback) {
        d8.a_2 ad = new d8.a_2();
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.I(ad));
    }

    public void setFullScreenContentCallback(androidx.fragment.app.x_2 callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        androidx.fragment.app.x_2 callback = fullScreenContentCallback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                callback.J();
                callback.F();
            });
        }
    }

    /** setFullScreenContentCallback */
    public void c(androidx.fragment.app.x_2 callback) {
        setFullScreenContentCallback(callback);
    }

    /** show */
    public void e(Activity activity) {
        show(activity);
    }
}
