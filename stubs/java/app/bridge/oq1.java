// Stand-in: an AdMob-internal (bundled Guava) ordering under its minified name.
package app.bridge;

public class oq1 {
}
