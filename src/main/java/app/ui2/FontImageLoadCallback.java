/*
 * Completes a thumbnail fetch started by FontAdapter.onBindViewHolder by hiding the holder's
 * progress bar and pointing the holder's image at the cached thumbnail file. The received object
 * is cast to yd.b_2.a_2 and not otherwise read, so a value of another type throws
 * ClassCastException.
 */
package app.ui2;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import app.model.CustomFont;

import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;

import hg.Function1;

import xf.Unit;

import java.io.File;

public final class FontImageLoadCallback extends Lambda implements Function1 {
    public final FontAdapter.FontViewHolder holder;
    public final CustomFont font;

    public FontImageLoadCallback(FontAdapter.FontViewHolder holder, CustomFont font) {
        super(1);
        this.holder = holder;
        this.font = font;
    }

    @Override
    public final Object f(Object obj) {
        yd.b_2.a_2 snapshot = (yd.b_2.a_2) obj;
        ProgressBar progressBar = this.holder.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        FontAdapter.FontViewHolder fontViewHolder = this.holder;
        // The image is set only when the holder has an image view. The path is rebuilt from the
        // adapter's context and the font's thumbnail name, external cache first and internal cache
        // when that returns null.
        if (fontViewHolder.image != null) {
            Context context = fontViewHolder.adapter.context;
            String thumbnailName = this.font.thumbnail;
            Intrinsics.e(context, "context");
            Intrinsics.e(thumbnailName, "name");
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir == null) {
                externalCacheDir = context.getCacheDir();
            }
            Uri thumbnailUri = Uri.fromFile(new File(externalCacheDir, thumbnailName));
            Intrinsics.d(thumbnailUri, "fromFile(this)");
            this.holder.image.setImageURI(thumbnailUri);
        }
        return Unit.a;
    }
}
