// Stand-in for the media picker library's video item (row type 602): duration in milliseconds, size in bytes as text.
package items;

public class VideoItem extends MediaItem {
    public final long duration;
    public final String size;

    public VideoItem(String path, long duration, String size) {
        super(path);
        this.duration = duration;
        this.size = size;
    }

    @Override
    public int getViewType() {
        return 602;
    }
}
