// Stand-in: an AdMob-internal future callback under its minified name (d_5 = success, j = failure).
package app.bridge;

public interface vs1 {
    void d_5(Object result);

    void j(Throwable error);
}
