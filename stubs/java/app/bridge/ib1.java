// Stand-in: an AdMob-internal component under its minified name.
package app.bridge;

public interface ib1 {
}
