// Stand-in for the media picker library's media model (library not served): a picked file's path, whether it is selected, and the row type that shows it.
package app.media;

public abstract class MediaItem {
    public final String path;
    public boolean selected;

    public MediaItem(String path) {
        this.path = path;
    }

    public final String getPath() {
        return this.path;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public abstract int getViewType();
}
