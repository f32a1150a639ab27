package app.callbacks;

import android.net.Uri;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reloads card2Image from file. The argument is not used, and the result is always Unit.
 */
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
        // Nothing happens when the holder has no card2Image view.
        if (this.owner.card2Image != null) {
            o5.d_2 builderSource = o5.b_2.a();

            Uri request = Uri.fromFile(this.file);
            Intrinsics.checkNotNullExpressionValue(request, "fromFile(this)");

            t5.b_2 request1 = builderSource.d(request);

            // The view's current controller is handed to the new request before the view receives
            // the new one.
            request1.g = this.owner.card2Image.getController();

            t5.a_2 imageController = request1.a();

            this.owner.card2Image.setController(imageController);
        }
        return Unit.INSTANCE;
    }
}
