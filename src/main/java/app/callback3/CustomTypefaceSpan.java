/*
 * A span that switches the text paint to a fixed typeface whenever text is drawn or measured, both
 * through applyFont, so layout and rendering use the same font.
 */
package app.callback3;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class CustomTypefaceSpan extends MetricAffectingSpan {
    public final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    // Applies the typeface and fakes bold/italic styles it lacks
    public final void applyFont(Paint paint) {
        Typeface existingTypeface = paint.getTypeface();
        int existingStyle = (existingTypeface != null ? existingTypeface.getStyle() : 0);
        // Keeps the style bits the paint's current typeface has but the new one lacks: an old
        // style of 3 (bold and italic) against a new style of 1 leaves 2, so only the italic skew
        // is faked.
        int newStyle = existingStyle & ~(typeface.getStyle());

        if ((newStyle & 1) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((newStyle & 2) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(typeface);
    }

    @Override
    public final void updateDrawState(TextPaint drawState) {
        applyFont(drawState);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        applyFont(paint);
    }
}
