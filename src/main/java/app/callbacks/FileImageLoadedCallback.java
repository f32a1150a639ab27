/*
 * When f is called, loads the stored File into the GuestViewHolder's ImageView through
 * FileImageLoader, skipping the load if the holder has no ImageView. The argument to f is ignored
 * and xf.e.a is returned.
 */
package app.callbacks;

import android.widget.ImageView;

import app.bridge.FileImageLoader;

import java.io.File;

public final class FileImageLoadedCallback extends ig.i_2 implements hg.l_2 {
    public final CouponListAdapter.GuestViewHolder holder;
    public final File file;

    public FileImageLoadedCallback(final CouponListAdapter.GuestViewHolder holder, final File file) {
        super(1);
        this.holder = holder;
        this.file = file;
    }

    @Override
    public final Object f(final Object o) {
        final ImageView imageView = this.holder.imageView;
        if (imageView != null) {
            FileImageLoader.loadInto(this.file, "fromFile(this)", imageView);
        }
        return xf.e.a;
    }
}
