// Stand-in name for the media picker library's click listener (second name of app.mediapicker.OnMediaClickListener).
package listeners;

public interface ItemClickListener extends app.mediapicker.OnMediaClickListener {
}
