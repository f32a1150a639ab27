package drawing;

import android.graphics.Path;

/**
 * One stroke recorded by DrawPencil: the colour, width and erase flag it started with, and its
 * path, which grows while the finger moves.
 */
public final class Stroke {
    public final int color;
    public final float strokeWidth;
    public final boolean erase;
    public final Path path;

    public Stroke(int color, float strokeWidth, boolean erase, Path path) {
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.erase = erase;
        this.path = path;
    }
}
