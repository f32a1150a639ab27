// Stand-in for the media picker library's image item (row type 601; data = what a long click reports).
package app.item;

public class ChatItem extends items.MediaItem {
    public final Object data;

    public ChatItem(String path, Object data) {
        super(path);
        this.data = data;
    }

    @Override
    public int getViewType() {
        return 601;
    }
}
