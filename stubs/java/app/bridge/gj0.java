// Stand-in: AdMob's RewardItem under its minified name: the reward a rewarded ad gives (here one "reward").
package app.bridge;

public class gj0 {
    final int amount;
    final String type;

    public gj0(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }
}
