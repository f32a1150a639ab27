// Another name the files give AdMob's RewardedAd (see rewarded.RewardedAd).
package k8;

public abstract class AdHistoryCache extends rewarded.RewardedAd {
}
