package app.callbacks;

import android.view.View;

import java.io.File;

import kotlin.Unit;
import hg.Function1;
import kotlin.jvm.internal.Lambda;

public final class ImageLoadCallback extends Lambda implements Function1 {
    public final EmoticonAdapter.EmoticonViewHolder holder;
    public final File file;

    public ImageLoadCallback(EmoticonAdapter.EmoticonViewHolder holder, File file) {
        super(1);
        this.holder = holder;
        this.file = file;
    }

    // Hides the progress view and shows the downloaded file in the image view
    @Override
    public Object invoke(Object arg0) {
        // Both views must exist; if either is null the progress view stays visible and no image is
        // set.
        if (holder.progress != null && holder.image != null) {
            holder.progress.setVisibility(View.GONE);
            e9.q8_2.e(file, "fromFile(this)", holder.image);
        }
        return Unit.INSTANCE;
    }
}
