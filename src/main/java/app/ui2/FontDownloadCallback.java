/*
 * One-argument function that ignores its boolean value, hides the holder's progress bar if
 * present, marks the font as selected and passes it to the holder's onItemClick. Because selected
 * is now true, FontAdapter hides that row's download icon the next time it binds it.
 */
package app.ui2;

import android.view.View;
import android.widget.ProgressBar;

import app.model.CustomFont;

import kotlin.jvm.internal.Lambda;

import hg.Function1;

import xf.Unit;

public final class FontDownloadCallback extends Lambda implements Function1 {
    public final FontAdapter.FontViewHolder holder;
    public final CustomFont font;

    public FontDownloadCallback(FontAdapter.FontViewHolder holder, CustomFont font) {
        super(1);
        this.holder = holder;
        this.font = font;
    }

    @Override
    public final Object f(Object obj) {
        ((Boolean) obj).booleanValue();
        ProgressBar progressBar = this.holder.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        this.font.selected = true;
        this.holder.onItemClick.f(this.font);
        return Unit.a;
    }
}
