// Another name the files give AdMob's RewardedAd (see k8.a_2).
package k8;

public abstract class AdHistoryCache extends rewarded.RewardedAd {
}
