// Stand-in for the media picker library's folder item (row type 600): its name, cover image and number of media.
package items;

public class MediaBucketItem extends MediaItem {
    public final String coverPath;
    public final String name;
    public final int mediaCount;

    public MediaBucketItem(String name, String coverPath, int mediaCount) {
        super(coverPath);
        this.name = name;
        this.coverPath = coverPath;
        this.mediaCount = mediaCount;
    }

    @Override
    public int getViewType() {
        return 600;
    }
}
