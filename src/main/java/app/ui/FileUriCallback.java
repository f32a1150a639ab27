/*
 * Turns a finished download into a Uri: f ignores its argument, builds a file Uri from the stored
 * file, and passes it to the wrapped callback if there is one.
 */
package app.ui;

import android.net.Uri;

import java.io.File;

public final class FileUriCallback extends ig.i_2 implements hg.l_2 {
    public final hg.l_2<Uri, kotlin.Unit> callback;
    public final File file;

    /**
     * The result value is unused; only the stored file determines the Uri.
     */
    @Override
    public final Object f(Object result) {
        hg.l_2<Uri, kotlin.Unit> target = this.callback;
        if (target != null) {
            Uri uri = Uri.fromFile(this.file);
            target.f(uri);
        }

        return xf.e.a;
    }

    public FileUriCallback(ImageLoadCallback callback, File file) {
        super(1);
        this.callback = callback;
        this.file = file;
    }
}
