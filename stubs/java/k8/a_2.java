// Stand-in: AdMob's RewardedAd under its minified name; it loads at once as an empty ad, and showing it
// reports shown, the reward and dismissed straight away, with nothing on the screen.
package k8;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public abstract class a_2 {
    androidx.fragment.app.x_2 fullScreenContentCallback;

    /** load */
    public static void b(Context context, String adUnitId, AdRequest request, androidx.fragment.app.x_2 loadCallback) {
        ads.AdHistoryCache ad = new ads.AdHistoryCache();
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.I(ad));
    }

    public void setFullScreenContentCallback(androidx.fragment.app.x_2 callback) {
        this.fullScreenContentCallback = callback;
    }

    /** setFullScreenContentCallback */
    public void c(androidx.fragment.app.x_2 callback) {
        setFullScreenContentCallback(callback);
    }

    public void show(Activity activity, t7.m_2 rewardListener) {
        androidx.fragment.app.x_2 callback = fullScreenContentCallback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.J();
            }
            rewardListener.f(new app.bridge.gj0(1, "reward"));
            if (callback != null) {
                callback.F();
            }
        });
    }

    /** show */
    public void d(Activity activity, t7.m_2 rewardListener) {
        show(activity, rewardListener);
    }
}
