// Stand-in: an AdMob-internal (bundled media player) track selector under its minified name (j = its format ordering).
package app.bridge;

public class fj2 {
    public static final oq1 j = new oq1();
}
