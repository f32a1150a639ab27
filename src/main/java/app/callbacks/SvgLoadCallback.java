/*
 * When invoked with a positive number, loads the SVG at the URL held in urlHolder into the view
 * holder's svgImage using the adapter's context. A zero or negative number, or a missing svgImage,
 * does nothing.
 */
package app.callbacks;

import com.caverock.androidsvg.SVGImageView;

import app.callback3.LuvdaHelpers;
import kotlin.Unit;
import hg.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class SvgLoadCallback extends Lambda implements Function1 {
    public final LetterTypeAdapter.LetterTypeViewHolder holder;
    /**
     * The ref is read when invoke runs, so the URL used is whatever it holds at that moment, not
     * when the callback was built.
     */
    public final Ref.ObjectRef<String> urlHolder;

    public SvgLoadCallback(LetterTypeAdapter.LetterTypeViewHolder holder, Ref.ObjectRef<String> urlHolder) {
        super(1);
        this.holder = holder;
        this.urlHolder = urlHolder;
    }

    @Override
    public final Object invoke(Object o) {
        Number result = (Number)o;

        if (result.intValue() > 0) {
            LetterTypeAdapter.LetterTypeViewHolder viewHolder = holder;
            SVGImageView svgImage = viewHolder.svgImage;

            if (svgImage != null) {
                LuvdaHelpers.CommonUtils.loadSvgIntoView(viewHolder.adapter.context, urlHolder.element, svgImage);
            }
        }

        return Unit.INSTANCE;
    }
}
