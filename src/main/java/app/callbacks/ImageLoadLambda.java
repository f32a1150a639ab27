/*
 * When its input arrives, shows a local file in the holder's card1Image. It builds a drawee
 * controller from the file's Uri and sets it on that view. Nothing happens when card1Image is
 * null.
 */
package app.callbacks;

import android.net.Uri;

import java.io.File;

public final class ImageLoadLambda extends ig.i_2 implements hg.l_2 {

    public final BalanceAdapter.BalanceViewHolder holder;
    public final File file;

    @Override
    public final Object f(Object download) {

        yd.b_2.a_2 result = (yd.b_2.a_2) download;
        // The input value is not used. Only the holder and the file decide what is shown.
        if (this.holder.card1Image != null) {
            com.facebook.drawee.controller.AbstractDraweeControllerBuilder downloadRequest = o5.b_2.a()
                .setUri(Uri.fromFile(this.file));
            // Passing the view's current controller lets Fresco reuse it instead of always
            // creating a new one.
            downloadRequest.setOldController(this.holder.card1Image.getController());

            com.facebook.drawee.controller.AbstractDraweeController controller = downloadRequest.build();
            this.holder.card1Image.setController(controller);
        }

        return xf.e.a;
    }

    public ImageLoadLambda(BalanceAdapter.BalanceViewHolder holder, File file) {
        super(1);
        this.holder = holder;
        this.file = file;
    }

}
