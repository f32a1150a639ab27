/*
 * Takes the Uri of a chat preview image once loading ends, hides the preview progress bar and,
 * when a Uri was given, passes it to the ChattingFragment to display, using the animate choice
 * fixed at construction.
 */
package app.callbacks;

import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.jallavo.android.luvda.R;

public final class ChatPreviewLoadedCallback extends ig.i_2 implements hg.l_2 {
    public final ChattingFragment activity;
    public final boolean animate;

    public ChatPreviewLoadedCallback(final ChattingFragment fragment, final boolean animate) {
        super(1);
        this.activity = fragment;
        this.animate = animate;
    }

    @Override
    public final Object f(final Object o) {
        final Uri previewImageUri = (Uri) o;
        // If the progress view can't be found, nothing happens at all. A null Uri still hides the
        // spinner but shows no image.
        if (this.activity.findViewCached(R.id.chatting_preview_progress) != null) {
            ((ProgressBar) this.activity.findViewCached(R.id.chatting_preview_progress)).setVisibility(View.GONE);
            if (previewImageUri != null) {
                this.activity.showPreviewImage(this.animate, previewImageUri);
            }
        }
        return xf.e.a;
    }
}
