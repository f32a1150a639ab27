// Stand-in: AdMob's RewardedAd; it loads at once as an empty ad (k8.a_2), and showing it reports shown, the reward and dismissed straight away, with nothing on the screen.
package rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public abstract class RewardedAd {
    androidx.fragment.app.x_2 fullScreenContentCallback;

    public static void load(Context context, String adUnitId, AdRequest request, d8.b_2 loadCallback) {
        k8.a_2 ad = new k8.a_2();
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
