// Stand-in: an AdMob-internal listener under its minified name (t = take the value).
package app.bridge;

public interface jc2 {
    void t(jz value);
}
