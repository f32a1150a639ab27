/*
 * Receives the Uri of a downloaded image and shows it in the stored view through
 * AlarmDialogFragment.loadImage, using the GIF flag fixed when the callback was made.
 */
package app.ui;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ImageLoadCallback extends ig.i_2 implements hg.l_2 {
    public final boolean isGif;
    public final SimpleDraweeView imageView;
    public final AlarmDialogFragment fragment;

    /**
     * A null Uri is ignored and the view is left unchanged.
     */
    @Override
    public final Object f(Object value) {
        Uri it = (Uri) value;
        if (it != null) {
            AlarmDialogFragment.loadImage(this.imageView, this.isGif, it);
        }

        return xf.e.a;
    }

    public ImageLoadCallback(AlarmDialogFragment fragment, SimpleDraweeView imageView, boolean isGif) {
        super(1);
        this.fragment = fragment;
        this.imageView = imageView;
        this.isGif = isGif;
    }
}
