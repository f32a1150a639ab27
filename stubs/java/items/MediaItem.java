// Stand-in name for the media picker library's media model (second name of app.media.MediaItem).
package items;

public abstract class MediaItem extends app.media.MediaItem {
    public MediaItem(String path) {
        super(path);
    }
}
