package androidx.appcompat.widget;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.setting.ImageFadeListener;
import com.jallavo.android.luvda.setting.UpgradePremiumActivity;

/**
 * Runnables of a screen in one class; kind picks the branch and target is the object it acts on.
 * - 3: UpgradePremiumActivity's timer: the promo image fades out, and ImageFadeListener brings
 *   the other one in.
 */
public final class k_2 implements Runnable {
    public final int kind;
    public final Object target;

    public k_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        UpgradePremiumActivity activity = (UpgradePremiumActivity) this.target;
        ImageView image = (ImageView) activity.findCachedView(R.id.removead_imageview);
        // The timer outlives a closed screen until onPause cancels it, so a missing view is skipped.
        if (image == null) {
            return;
        }
        Animation fadeOut = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);
        fadeOut.setAnimationListener(new ImageFadeListener(activity));
        image.startAnimation(fadeOut);
    }
}
