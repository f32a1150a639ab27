package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * One item on the sticker canvas. matrix places the sticker's own box (0..getWidth(), 0..getHeight())
 * on the canvas; a flip mirrors the drawing inside that box and is kept apart from the matrix.
 * posX, posY, stickerScale and stickerAngle hold a layout to apply with StickerView.layoutSticker.
 */
public abstract class Sticker {

    public String id = "";
    public String tempId = "";
    /** 1 = market sticker image, 2 = brush drawing, 3 = text. */
    public int type;
    /** Cache file of the image, or the font file of a text sticker. */
    public String filePath = "";
    public String text;
    public String brushId = "";

    public float posX;
    public float posY;
    public float stickerScale = 1.0f;
    public float stickerAngle;
    /** Width the sticker is laid out with at scale 1; 0 keeps its own width. */
    public float baseWidth;
    public boolean isFlipped;

    public final Matrix matrix = new Matrix();

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the sticker in its own box. */
    public abstract void draw(Canvas canvas);

    /** Where the middle of the sticker is on the canvas. */
    public PointF getCenterPoint() {
        float[] point = {getWidth() / 2.0f, getHeight() / 2.0f};
        this.matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    /** The scale that the given matrix applies. */
    public float getScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    /** The rotation of the sticker in degrees. */
    public float getAngle() {
        float[] values = new float[9];
        this.matrix.getValues(values);
        return (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
    }

    /** The four corners on the canvas: top left, top right, bottom left, bottom right. */
    public float[] getMappedCorners() {
        float[] corners = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        this.matrix.mapPoints(corners);
        return corners;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!this.matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return new RectF(0, 0, getWidth(), getHeight()).contains(point[0], point[1]);
    }
}
