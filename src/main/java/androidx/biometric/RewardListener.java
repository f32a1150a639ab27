package androidx.biometric;

import com.jallavo.android.luvda.market.FreeAlActivity;

/**
 * The reward of a rewarded ad; kind picks the branch and target is the object it acts on.
 * - 9: FreeAlActivity's free-bean ad: a watched ad counts toward today's free beans.
 */
public final class RewardListener implements t7.m_2 {
    public final int kind;
    public final Object target;

    public RewardListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void f(app.bridge.gj0 rewardItem) {
        ((FreeAlActivity) this.target).incrementAlCount();
    }
}
