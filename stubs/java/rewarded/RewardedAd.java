// Another name the files give AdMob's RewardedAd (see k8.a_2).
package rewarded;

public abstract class RewardedAd extends k8.a_2 {
}
