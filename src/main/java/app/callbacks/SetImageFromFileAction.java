/*
 * Shows a captured file in a coupon holder's image by passing the file and the holder's image view
 * to q8_2.e once the callback fires.
 */
package app.callbacks;

import android.widget.ImageView;

import app.bridge.q8_2;
import chat.ChatAdapter;

import java.io.File;

public final class SetImageFromFileAction extends ig.i_2 implements hg.l_2 {
    public final File $file;
    public final ChatAdapter.CouponHolder $holder;

    public SetImageFromFileAction(ChatAdapter.CouponHolder holder, File file) {
        super(1);
        this.$holder = holder;
        this.$file = file;
    }

    @Override
    public final Object f(Object obj) {
        ImageView imageView = this.$holder.image;
        // A holder without an image view is skipped, and xf.e.a is returned either way.
        if (imageView != null) {
            q8_2.e(this.$file, "fromFile(this)", imageView);
        }
        return xf.e.a;
    }
}
