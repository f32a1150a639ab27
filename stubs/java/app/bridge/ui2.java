// Stand-in: an AdMob-internal (bundled media player) track selection parameters class under its minified name.
package app.bridge;

public class ui2 {
}
