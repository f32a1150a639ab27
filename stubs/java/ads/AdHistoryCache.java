// Another name the files give AdMob's RewardedAd; the one made when a rewarded ad loads (see k8.a_2).
package ads;

public class AdHistoryCache extends cache.AdHistoryCache {
}
