// Stand-in: AdMob's OnUserEarnedRewardListener under its minified name.
package t7;

public interface m_2 {
    void f(app.bridge.gj0 reward);
}
