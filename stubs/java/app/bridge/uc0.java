// Stand-in: an AdMob-internal (bundled media player) track group under its minified name.
package app.bridge;

public class uc0 {
}
