// Stand-in: AdMob's RewardItem under its minified name: the reward a rewarded ad gives (here one "reward"); nothing reads its amount or type, so it keeps neither.
package app.bridge;

public class gj0 {
    public gj0(int amount, String type) {
    }
}
