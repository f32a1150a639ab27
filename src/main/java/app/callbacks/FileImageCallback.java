/*
 * Kotlin one-argument lambda run after a thumbnail file for an EmoticonAdapter2 holder is ready.
 * It ignores its argument and shows the file only if the holder's image view is still tagged with
 * that same file, returning Unit in both cases.
 */
package app.callbacks;

import android.net.Uri;
import android.widget.ImageView;

import com.jallavo.android.luvda.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.File;

public final class FileImageCallback extends Lambda implements hg.Function1 {
    public final EmoticonAdapter2.EmoticonViewHolder holder;

    public final File file;

    public FileImageCallback(EmoticonAdapter2.EmoticonViewHolder holder, File file) {
        super(1);
        this.holder = holder;
        this.file = file;
    }

    @Override
    public final Object invoke(Object object) {
        ImageView imageView = holder.imageView;
        File file2 = file;
        // A mismatch means the holder was rebound to another emoticon, so this stale result is
        // dropped rather than replacing the newer image.
        if (!file2.equals(imageView.getTag(R.id.coupone_moticon_image))) {
            return Unit.INSTANCE;
        }
        Uri uri2 = Uri.fromFile(file2);
        imageView.setImageURI(uri2);
        return Unit.INSTANCE;
    }
}
