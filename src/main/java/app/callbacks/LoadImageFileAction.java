/*
 * Shows a downloaded emoticon file in a row's ImageView as a one-argument Kotlin function; the
 * argument is only cast and otherwise unused.
 */
package app.callbacks;

import android.widget.ImageView;

import com.jallavo.android.luvda.R;

import app.bridge.FileImageLoader;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoadImageFileAction extends Lambda implements Function1 {
    public final File file;
    public final EmoticonTypeAdapter.EmoticonTypeViewHolder viewHolder;

    public LoadImageFileAction(EmoticonTypeAdapter.EmoticonTypeViewHolder emoticonTypeViewHolder, File file) {
        super(1);
        this.viewHolder = emoticonTypeViewHolder;
        this.file = file;
    }

    @Override
    public final Object invoke(Object result) {
        yd.b_2.a_2 it = (yd.b_2.a_2)result;
        ImageView image = this.viewHolder.image;
        // The view's tag under R.id.emoticontype_image is compared with this file; File.equals
        // compares paths, so a recycled row now tagged with another file keeps its image.
        File file = this.file;
        // shows the downloaded file in the holder's image, unless the holder now shows another
        if (file.equals(image.getTag(R.id.emoticontype_image))) {
            FileImageLoader.showFromFile(file, "fromFile(this)", image);
        }
        // Returns Unit whether or not the image was set.
        return Unit.INSTANCE;
    }
}
