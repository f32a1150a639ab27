// Another name the files give AdMob's RewardedAd (see rewarded.RewardedAd).
package cache;

public abstract class AdHistoryCache extends ads.AdHistoryCache {
}
