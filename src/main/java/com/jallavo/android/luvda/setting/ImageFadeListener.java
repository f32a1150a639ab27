/*
 * Alternates the promo image on UpgradePremiumActivity: whenever the animation it listens to ends,
 * it sets the image from the activity's imageIndex, flips that index between 0 and 1, and starts
 * the fade-in on the same view. The start and repeat callbacks do nothing.
 */
package com.jallavo.android.luvda.setting;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.jallavo.android.luvda.R;

public final class ImageFadeListener implements Animation.AnimationListener {
    public final UpgradePremiumActivity host;

    public ImageFadeListener(UpgradePremiumActivity host) {
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // switch to the other promo image and fade it back in
        UpgradePremiumActivity activity = host;
        // Index 0 selects ic_inapp_ad01 and 1 selects ic_inapp_ad02; since the activity starts at
        // 1, the first end shows ad02 and sets the index to 0.
        int index = activity.imageIndex;
        ((ImageView) activity.findCachedView(R.id.removead_imageview))
                .setImageResource(index == 0 ? R.drawable.ic_inapp_ad01 : R.drawable.ic_inapp_ad02);
        UpgradePremiumActivity activity1 = host;
        activity1.imageIndex = activity1.imageIndex == 0 ? 1 : 0;
        Animation fadeIn = AnimationUtils.loadAnimation(activity1, R.anim.fade_in);
        ((ImageView) host.findCachedView(R.id.removead_imageview)).startAnimation(fadeIn);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
