// Stand-in: an AdMob-internal (bundled media player) track selection under its minified name: a group's track with its parameters.
package app.bridge;

public class zi2 {
    final int rendererIndex;
    final uc0 group;
    final int trackIndex;
    final ui2 parameters;
    final int support;
    final String language;

    public zi2(int rendererIndex, uc0 group, int trackIndex, ui2 parameters, int support, String language) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
        this.language = language;
    }
}
