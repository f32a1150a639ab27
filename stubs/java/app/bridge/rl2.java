// Stand-in: an AdMob-internal (bundled media player) extractor under its minified name.
package app.bridge;

public interface rl2 {
}
