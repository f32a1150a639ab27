/*
 * Function object of arity 1 that, when called, turns the stored File into a file Uri and passes
 * it to the stored callback, returning xf.e.a.
 */
package app.callbacks;

import android.net.Uri;

import java.io.File;

public final class FileUriCallback extends ig.i_2 implements hg.l_2 {
    public final hg.l_2<Uri, kotlin.Unit> callback;
    public final File file;
    public FileUriCallback(hg.l_2<Uri, kotlin.Unit> callback, File file) {
        super(1);
        this.callback = callback;
        this.file = file;
    }

    @Override
    public final Object f(Object o) {
        yd.b_2.a_2 sdv = (yd.b_2.a_2)o;
        // With a null callback the call only casts its argument and returns xf.e.a.
        if(callback!=null) {
            // This file -> android.net.Uri
            Uri fileUri = Uri.fromFile(this.file); // File.toUri()
            callback.f(fileUri);
        }
        return xf.e.a;
    }

}
