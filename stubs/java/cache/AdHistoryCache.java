// Another name the files give AdMob's RewardedAd (see k8.a_2).
package cache;

public abstract class AdHistoryCache extends k8.AdHistoryCache {
}
