/*
 * Callback run when a chat image's local file is ready. It hides the holder's progress view and
 * points the holder's image at that file through a new drawee controller built from the previous
 * one.
 */
package app.callbacks;

import android.view.View;
import chat.ChatAdapter;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;

public final class ImageLoadedAction extends Lambda implements Function1 {
    public final ChatAdapter.ImageHolder holder;
    public final File file;

    public ImageLoadedAction(ChatAdapter.ImageHolder ownerChatHolder, File file) {
        super(1);
        this.holder = ownerChatHolder;
        this.file = file;
    }

    @Override
    public final Object invoke(Object obj) {
        yd.b_2.a_2 snapshot = (yd.b_2.a_2) obj;
        ChatAdapter.ImageHolder ownerChatHolder = this.holder;
        // Both views must still exist; otherwise nothing changes and Unit is returned.
        if (ownerChatHolder.progress != null && ownerChatHolder.image != null) {
            ownerChatHolder.progress.setVisibility(View.GONE);
            com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder builderSupplier = o5.b_2.a();
            Uri fromFile = Uri.fromFile(this.file);
            Intrinsics.checkNotNullExpressionValue(fromFile, "fromFile(this)");
            com.facebook.drawee.controller.AbstractDraweeControllerBuilder controllerBuilder = builderSupplier.setUri(fromFile);
            // Passing the old controller lets the builder reuse it for the new image.
            controllerBuilder.setOldController(this.holder.image.getController());
            com.facebook.drawee.controller.AbstractDraweeController controller = controllerBuilder.build();
            this.holder.image.setController(controller);
        }
        // Function1 must return a value, and Unit stands for none.
        return Unit.INSTANCE;
    }
}
