package androidx.biometric;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.jallavo.android.luvda.market.FreeAlActivity;

/**
 * The reward of a rewarded ad; kind picks the branch and target is the object it acts on.
 * - 9: FreeAlActivity's free-bean ad: a watched ad counts toward today's free beans.
 */
public final class RewardListener implements OnUserEarnedRewardListener {
    public final int kind;
    public final Object target;

    public RewardListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        ((FreeAlActivity) this.target).incrementAlCount();
    }
}
