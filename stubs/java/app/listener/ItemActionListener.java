// Stand-in for the media picker library's long-click listener: told the data of the long-pressed image.
package app.listener;

public interface ItemActionListener {
    void onItemLongClick(Object data);
}
