// Stand-in: an AdMob-internal consumer under its minified name (e = accept).
package app.bridge;

public interface ir0 {
    void e(Object value);
}
