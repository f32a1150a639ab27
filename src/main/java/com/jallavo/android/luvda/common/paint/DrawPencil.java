/*
 * Freehand drawing view that records each touch gesture as a stroke and redraws all recorded
 * strokes on each draw. The static color, strokeWidth and erase fields hold the current brush;
 * their values are passed into a new Stroke at each finger down, and onDraw reads each stroke's
 * own values. Moves extend that stroke's path with smoothed quadratic curves, and lifting the
 * finger closes the path and calls the changed listener.
 */
package com.jallavo.android.luvda.common.paint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import drawing.Stroke;

import hg.a_2;

import java.util.ArrayList;

import kotlin.Unit;

public final class DrawPencil extends View {

    /**
     * Static, so one brush setting is shared by every DrawPencil instance.
     */
    public static int color = Color.BLACK;
    public static float strokeWidth = 16.0F;
    public static boolean erase;

    public a_2<Unit> changedListener;

    public final float touchSlop = 4f;         // minimum movement before a new segment is added to the path
    public final ArrayList<Stroke> strokes = new ArrayList<>();
    /**
     * Within this class undoneStrokes is only emptied, by clear.
     */
    public final ArrayList<Stroke> undoneStrokes = new ArrayList<>();

    /**
     * One Paint is reused for all strokes, so onDraw sets width, color and transfer mode again for
     * each stroke.
     */
    public final Paint paint;

    /**
     * The same Path object is stored in the latest Stroke, so points added here appear when that
     * stroke is drawn.
     */
    public Path currentPath;
    public float lastX;
    public float lastY;

    public DrawPencil(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setAlpha(0xff);
        this.paint = paint;
    }


/***********************************************************************************************************************/
    @Override
    public final void onDraw(Canvas canvas)
/***********************************************************************************************************************/
    {
        for (Stroke stroke : strokes) {
            Path p = stroke.path;
            if (p != null) {
                // Erase strokes use the CLEAR transfer mode, wiping earlier pixels along the path;
                // normal strokes reset the mode to null because the paint is shared.
                if (!stroke.erase) {
                    paint.setStrokeWidth(stroke.strokeWidth);
                    paint.setColor(stroke.color);
                    paint.setXfermode(null);
                } else {
                    paint.setStrokeWidth(stroke.strokeWidth);
                    paint.setColor(Color.TRANSPARENT);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }

                canvas.drawPath(p, paint);
            }
            invalidate();
        }
    }


/***********************************************************************************************************************/
    @Override
    public final boolean onTouchEvent(MotionEvent event)
/***********************************************************************************************************************/
    {
        float eventX = event.getX();
        float eventY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The stroke is added before it has any points, so it is drawn while still in
                // progress.
                currentPath = new Path();
                Stroke s = new Stroke(color, strokeWidth, erase, currentPath);
                strokes.add(s);
                if (currentPath != null) {
                    currentPath.moveTo(eventX, eventY);
                }
                lastX = eventX;
                lastY = eventY;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = Math.abs(eventX - lastX);
                float dy = Math.abs(eventY - lastY);
                // Moves under touchSlop on both axes are skipped without updating lastX and lastY,
                // so small jitter adds up until it reaches 4 pixels.
                if (dx >= touchSlop || dy >= touchSlop) {
                    // QuadTo() adds a quadratic bezier from the last point,
                    // approaching control point (x1,y1), and ending at (x2,y2).
                    if (currentPath != null) {
                        // Curves to the midpoint with the previous point as control, e.g. last
                        // (0,0) and event (10,4) give control (0,0) and end (5,2).
                        currentPath.quadTo(lastX, lastY, (eventX + lastX) / 2, (eventY + lastY) / 2);
                    }
                    lastX = eventX;
                    lastY = eventY;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (currentPath != null) {
                    // The curves stop at midpoints, so a straight segment finishes the path at the
                    // last accepted point.
                    currentPath.lineTo(lastX, lastY);
                }
                if (changedListener != null) {
                    // The listener is told only when a stroke ends, not during moves.
                    changedListener.g();
                }
                break;
            }
            default:
                // Other actions skip the redraw but still consume the event.
                return true;
        }
        invalidate();
        return true;
    }


    /**********************************************************************************************************************/
    public final void clear()
    /**********************************************************************************************************************/
    {
        // Drops all strokes and redraws; the changed listener is not called here.
        strokes.clear();
        undoneStrokes.clear();
        invalidate();
    }


    public final a_2<Unit> getChangedPencil() {
        return changedListener;
    }

    public final void setChangedPencil(a_2<Unit> changedListener) {
        this.changedListener = changedListener;
    }

}/**END CLASS**/
