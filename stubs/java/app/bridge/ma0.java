// Stand-in: an AdMob-internal ad view state under its minified name (t = its context, G and H = its settings).
package app.bridge;

public class ma0 {
    public Object t;
    public Object G;
    public Object H;
}
