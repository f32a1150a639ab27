/*
 * Lays the text out in a StaticLayout as wide as its longest line and uses the layout's size as
 * the sticker box. getWidth and getHeight build the layout on first use, and draw rebuilds it
 * every time, so edits to the text, paint or alignment show on the next draw.
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A sticker that shows text with paint, in lines aligned by dialogAlignment. resizeText lays the
 * text out again after the text or the paint changed.
 */
public class TextSticker extends Sticker {

    public final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public Layout.Alignment dialogAlignment = Layout.Alignment.ALIGN_NORMAL;
    public StaticLayout layout;

    public TextSticker(Context context) {
        // 32 density-independent units, turned into pixels for this screen.
        this.paint.setTextSize(32 * context.getResources().getDisplayMetrics().density);
        this.text = "";
    }

    public void resizeText() {
        String value = this.text == null ? "" : this.text;
        int width = 1;
        // The -1 limit keeps trailing empty lines. Width starts at 1, so empty text still gets a
        // positive layout width.
        for (String line : value.split("\n", -1)) {
            width = Math.max(width, (int) Math.ceil(this.paint.measureText(line)));
        }
        this.layout = StaticLayout.Builder.obtain(value, 0, value.length(), this.paint, width)
                .setAlignment(this.dialogAlignment)
                .build();
    }

    @Override
    public int getWidth() {
        if (this.layout == null) {
            resizeText();
        }
        return Math.max(1, this.layout.getWidth());
    }

    @Override
    public int getHeight() {
        if (this.layout == null) {
            resizeText();
        }
        return Math.max(1, this.layout.getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        resizeText();
        this.layout.draw(canvas);
    }
}
