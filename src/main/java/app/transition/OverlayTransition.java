/*
 * Keeps a temporary overlay view in step with a transition's lifecycle. The view is removed from
 * the group's overlay on pause and re-added on resume. On end it is removed for good, the anchor's
 * saved-overlay tag is cleared and this listener is unregistered.
 */
package app.transition;

import android.view.View;
import android.view.ViewGroup;

import com.jallavo.android.luvda.R;

public final class OverlayTransition extends BaseTransitionListener {
    public final View anchorView;
    public final ViewGroup group;
    public final View overlayView;
    public final RecordFragment host;

    public OverlayTransition(RecordFragment host, ViewGroup group, View overlayView, View anchorView) {
        this.host = host;
        this.group = group;
        this.overlayView = overlayView;
        this.anchorView = anchorView;
    }

    @Override
    public final void onTransitionEnd(FilterFragment filterFragment) {
        this.anchorView.setTag(R.id.save_overlay_view, (Object) null);
        this.group.getOverlay().remove(this.overlayView);
        filterFragment.removeListener(this);
    }

    @Override
    public final void onTransitionPause() {
        this.group.getOverlay().remove(this.overlayView);
    }

    @Override
    public final void onTransitionResume() {
        // Re-adds only an overlay with no parent; if it already has a parent, the host is
        // cancelled instead.
        if (this.overlayView.getParent() == null) {
            this.group.getOverlay().add(this.overlayView);
        } else {
            this.host.cancel();
        }
    }
}
