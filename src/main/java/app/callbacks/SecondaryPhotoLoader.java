/*
 * Callback that, once its argument arrives, shows a local file in the second card image of a chat
 * balance item. It builds a new drawee controller for the file's URI and sets it on the view. It
 * mirrors ChatPhotoLoader, except that it targets card2Image and does nothing when the holder has
 * no such view.
 */
package app.callbacks;

import chat.ChatAdapter;
import android.net.Uri;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SecondaryPhotoLoader extends Lambda implements Function1
{
    public final ChatAdapter.BalanceHolder holder;
    public final File file;

    public SecondaryPhotoLoader(ChatAdapter.BalanceHolder holder, File file) {
        super(1);
        this.holder = holder;
        this.file = file;
    }

    @Override
    public final Object invoke(Object result) {
        // The cast throws ClassCastException if the callback gets any other type.
        yd.b_2.a_2 snapshot = (yd.b_2.a_2) result;
        if (this.holder.card2Image != null) {
            com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder builder = o5.b_2.a();
            Uri uri = Uri.fromFile(this.file);
            Intrinsics.checkNotNullExpressionValue(uri, "fromFile(this)");
            com.facebook.drawee.controller.AbstractDraweeControllerBuilder requestBuilder = builder.setUri(uri);
            // Reuse the current controller so the view is updated in place
            requestBuilder.setOldController(this.holder.card2Image.getController());
            com.facebook.drawee.controller.AbstractDraweeController controller = requestBuilder.build();
            this.holder.card2Image.setController(controller);
        }

        return Unit.INSTANCE;
    }
}
