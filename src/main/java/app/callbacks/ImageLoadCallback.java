package app.callbacks;

import android.view.View;

import com.jallavo.android.luvda.R;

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
        // Both views must exist and the holder must still show this file; otherwise the progress
        // view is left as it is and no image is set.
        if (holder.progress != null && holder.image != null && file.equals(holder.image.getTag(R.id.emoticonitem_image))) {
            holder.progress.setVisibility(View.GONE);
            e9.q8_2.e(file, "fromFile(this)", holder.image);
        }
        return Unit.INSTANCE;
    }
}
