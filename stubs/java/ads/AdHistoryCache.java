// Another name the files give AdMob's RewardedAd (see rewarded.RewardedAd).
package ads;

public abstract class AdHistoryCache extends k8.AdHistoryCache {
}
