/*
 * When invoked, points the balance holder's card2Image at the stored file through a new Fresco
 * drawee controller and returns Unit.
 */
package app.callbacks;

import android.net.Uri;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImageControllerSetter extends Lambda implements Function1 {
    public final BalanceAdapter.BalanceViewHolder owner;
    public final File file;


    public ImageControllerSetter(BalanceAdapter.BalanceViewHolder v, File file) {
        super(1);
        this.owner = v;
        this.file = file;
    }


    @Override
    public Object invoke(Object p0) {
        yd.b_2.a_2 result = (yd.b_2.a_2) p0;
        // A holder without card2Image is left untouched, but Unit is still returned.
        if (this.owner.card2Image != null) {
            com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder builderSource = o5.b_2.a();

            Uri request = Uri.fromFile(this.file);
            Intrinsics.checkNotNullExpressionValue(request, "fromFile(this)");

            com.facebook.drawee.controller.AbstractDraweeControllerBuilder request1 = builderSource.setUri(request);

            // Passing the current controller lets Fresco reuse it rather than replace it outright.
            request1.setOldController(this.owner.card2Image.getController());

            com.facebook.drawee.controller.AbstractDraweeController imageController = request1.build();

            this.owner.card2Image.setController(imageController);
        }
        return Unit.INSTANCE;
    }
}
