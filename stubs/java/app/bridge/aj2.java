// Stand-in: an AdMob-internal (bundled media player) track selection factory interface under its minified name (a = the selections for a group).
package app.bridge;

public interface aj2 {
    pq1 a(int rendererIndex, uc0 group, int[] tracks);
}
