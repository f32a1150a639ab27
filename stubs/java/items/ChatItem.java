// Stand-in name for the media picker library's image item (second name of app.item.ChatItem).
package items;

public class ChatItem extends app.item.ChatItem {
    public ChatItem(String path, Object data) {
        super(path, data);
    }
}
