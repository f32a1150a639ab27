// Stand-in for the media picker library's click listener: told the position of the tapped row.
package app.mediapicker;

public interface OnMediaClickListener {
    void onMediaClick(int position);
}
