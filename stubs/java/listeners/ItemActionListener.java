// Stand-in name for the media picker library's long-click listener (second name of app.listener.ItemActionListener).
package listeners;

public interface ItemActionListener extends app.listener.ItemActionListener {
}
