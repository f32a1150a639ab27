/*
 * Shows a drawable in a matrix-driven image view that supports one-finger panning, pinch zoom and
 * double-tap zoom. onMeasure fits the drawable into the view once while the scale is 1, centering
 * it and storing the fitted size in origWidth and origHeight. The touch handler passes every event
 * to a scale detector and a gesture detector, then handles the drag itself. Drag, pinch and double
 * tap all change the same shared matrix and saveScale, and each ends with fixTranslation. That
 * keeps content smaller than the view inside it and keeps larger content covering the view edge to
 * edge.
 */
package com.jallavo.android.luvda.common;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Registers itself both as its own touch listener and as the listener of its gesture detector.
 */
public final class TouchImageView extends AppCompatImageView implements View.OnTouchListener,
        GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    /**
     * Values held in mode: DRAG on first finger down, ZOOM when a pinch begins, NONE on
     * ACTION_POINTER_UP; only DRAG lets ACTION_MOVE pan.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    public Matrix matrix;
    public PointF startPoint = new PointF();
    public PointF lastPoint = new PointF();
    /**
     * Current zoom relative to the fitted size; pinch handling keeps it between minScale and
     * maxScale, and onMeasure only refits the drawable while it is exactly 1.
     */
    public float saveScale = 1f;
    public float minScale = 1.0f;
    public float maxScale = 4.0f;
    /**
     * Drawable size after the fit in onMeasure, in view pixels; multiplied by saveScale it gives
     * the displayed content size used by the pan and clamp checks.
     */
    public float origWidth;
    public float origHeight;
    public int viewWidth;
    public int viewHeight;
    public int mode;
    /**
     * Scratch buffer of nine values that fixTranslation fills from the matrix to read the current
     * translation.
     */
    public float[] matrixValues;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public TouchImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        matrix = new Matrix();
        matrixValues = new float[9];
        setImageMatrix(matrix);
        // MATRIX scale type makes ImageView draw the drawable with the image matrix instead of
        // applying its own fit.
        setScaleType(ImageView.ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, this);
        // Attaching this view as its own OnTouchListener lets onTouch see each event before the
        // view's own touch handling.
        this.setOnTouchListener(this);
    }


/**********************************************************************************************************************/
    @Override
    public final boolean onTouch(View v, MotionEvent event)
/**********************************************************************************************************************/
    {
        // Both detectors see the event first, so a pinch can switch mode to ZOOM through
        // onScaleBegin before the switch below runs for the same event.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        PointF point = new PointF(event.getX(), event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startPoint.set(point);
                lastPoint.set(startPoint);
                mode = DRAG;
                break;

            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Delta since the previous move, not since the gesture start, because
                    // startPoint is moved to the current point after each pan step.
                    float dx = point.x - startPoint.x;
                    float dy = point.y - startPoint.y;
                    // Panning is turned off on an axis where the scaled content fits; e.g.
                    // origWidth 800 at saveScale 1 in an 800-wide view zeroes dx, while at scale 2
                    // (1600 > 800) horizontal drags pass through.
                    if (origWidth * saveScale <= viewWidth) {
                        dx = 0f;
                    }
                    if (origHeight * saveScale <= viewHeight) {
                        dy = 0f;
                    }
                    matrix.postTranslate(dx, dy);
                    // The raw translate may overshoot an edge; fixTranslation pulls the image back
                    // into the allowed range.
                    fixTranslation();
                    startPoint.set(point.x, point.y);
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
        }
        // Redraws and reapplies the matrix after every event, whichever detector changed it.
        invalidate();
        setImageMatrix(matrix);
        // Returning false leaves the event unconsumed, so it also reaches the view's onTouchEvent.
        return false;
    }


/**********************************************************************************************************************/
    @Override
    public final boolean onDown(MotionEvent motionEvent)
/**********************************************************************************************************************/
    {
        // The gesture callbacks here are no-ops required by the listener interfaces; among them
        // only onDoubleTap changes state.
        return false;
    }


/**********************************************************************************************************************/
    @Override
    public final void onShowPress(MotionEvent motionEvent)
/**********************************************************************************************************************/
    {
    }


/**********************************************************************************************************************/
    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent)
/**********************************************************************************************************************/
    {
        return false;
    }


/**********************************************************************************************************************/
    @Override
    public final boolean onScroll(
            MotionEvent motionEvent,
            MotionEvent motionEvent1,
            float v,
            float v1
    )
/**********************************************************************************************************************/
    {
        return false;
    }


/**********************************************************************************************************************/
    @Override
    public final void onLongPress(MotionEvent motionEvent)
/**********************************************************************************************************************/
    {
    }


/**********************************************************************************************************************/
    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1)
/**********************************************************************************************************************/
    {
        return false;
    }


/**********************************************************************************************************************/
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent)
/**********************************************************************************************************************/
    {
        return false;
    }


/**********************************************************************************************************************/
    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent)
/**********************************************************************************************************************/
    {
        Log.i("MAIN_TAG", "Double tap detected");
        float oldScale = saveScale;
        // Toggles between the limits: at maxScale it goes to minScale, otherwise, including any
        // value left by a pinch, to maxScale.
        saveScale = saveScale == maxScale ? minScale : maxScale;
        // postScale multiplies onto the current matrix scale, so the ratio of new to old is
        // applied; e.g. saveScale 1.5 with max 4 gives 4 / 1.5 ≈ 2.67.
        float scaling = saveScale / oldScale;
        if (matrix != null) {
            matrix.postScale(scaling, scaling, viewWidth / 2, viewHeight / 2);
        }
        // Zooming about the center can leave a gap at an edge, which fixTranslation removes.
        fixTranslation();
        return false;
    }


/**********************************************************************************************************************/
    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionEvent)
/**********************************************************************************************************************/
    {
        return false;
    }


/**********************************************************************************************************************/
    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
/**********************************************************************************************************************/
    {
        /**
         * Entering ZOOM makes later ACTION_MOVE events skip the drag branch until the next
         * ACTION_DOWN sets DRAG again.
         */
        @Override
        public final boolean onScaleBegin(ScaleGestureDetector detector)
        /*--------------------------------------------------------------------------------------------------------------*/
        {
            System.out.println("TouchImageView: onScaleBegin => x=" + detector.getFocusX() + ", y=" + detector.getFocusY());
            mode = ZOOM;
            return true;
        }

        @Override
        public final boolean onScale(ScaleGestureDetector detector)
        /*--------------------------------------------------------------------------------------------------------------*/
        {
            float mScaleFactor = detector.getScaleFactor();
            float origScale = saveScale;
            // The detector reports an incremental factor, so it is multiplied into saveScale; out
            // of range, saveScale is clamped and the factor recomputed so the matrix lands exactly
            // on the limit, e.g. 3.5 × 1.2 = 4.2 becomes 4 with factor 4 / 3.5 ≈ 1.14.
            saveScale *= mScaleFactor;
            if (saveScale > maxScale) {
                saveScale = maxScale;
                mScaleFactor = maxScale / origScale;
            } else if (saveScale < minScale) {
                saveScale = minScale;
                mScaleFactor = minScale / origScale;
            }
            // While either axis still fits in the view, zoom pivots on the view center; only when
            // both axes overflow does it pivot on the fingers' focus point.
            if (origWidth * saveScale <= viewWidth || origHeight * saveScale <= viewHeight) matrix.postScale(mScaleFactor, mScaleFactor, viewWidth / 2f, viewHeight / 2f);
            else matrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());
            fixTranslation();
            return true;
        }
    }


/**********************************************************************************************************************/
    public final void fixTranslation()
/**********************************************************************************************************************/
    {
        // Reads the current translation, asks getFixTranslation for a correction per axis and
        // applies both as one extra translate; the content size is derived from saveScale, so
        // saveScale must match the matrix scale.
        matrix.getValues(matrixValues);
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];
        float fixTransX = getFixTranslation(transX, (float) viewWidth, origWidth * saveScale);
        float fixTransY = getFixTranslation(transY, (float) viewHeight, origHeight * saveScale);
        if (fixTransX != 0f || fixTransY != 0f) matrix.postTranslate(fixTransX, fixTransY);
    }


/***********************************************************************************************************************/
    private float getFixTranslation(float trans, float viewSize, float contentSize)
/***********************************************************************************************************************/
    {
        // Returns the offset that brings trans into the allowed range, or 0 if already inside.
        float minTrans;
        float maxTrans;
        // Smaller content may sit anywhere from 0 to the leftover space; larger content may range
        // from viewSize - contentSize to 0. E.g. view 800, content 1600, trans -900: minTrans is
        // -800, so 100 is returned; trans 50 exceeds maxTrans 0, so -50 is returned.
        if (contentSize <= viewSize) {
            minTrans = 0f;
            maxTrans = viewSize - contentSize;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0f;
        }
        if (trans < minTrans) return -trans + minTrans;
        return trans > maxTrans ? -trans + maxTrans : 0f;
    }


/***********************************************************************************************************************/
    public final void resetState()
/***********************************************************************************************************************/
    {
        // Returns the matrix to identity and the fields to their starting values with sizes
        // zeroed; because saveScale is back at 1, the next onMeasure refits the drawable.
        if (matrix != null) {
            matrix.reset();
        }
        matrix.getValues(matrixValues);
        setScaleType(ImageView.ScaleType.MATRIX);
        mode = NONE;
        saveScale = 1f;
        minScale = 1.0f;
        maxScale = 4.0f;
        origWidth = 0f;
        origHeight = 0f;
        viewWidth = 0;
        viewHeight = 0;
    }

/***********************************************************************************************************************/
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
/***********************************************************************************************************************/
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the size part of each measure spec is kept, whatever its mode.
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // Remeasuring while zoomed leaves the matrix and fitted size untouched.
        if (saveScale == 1f) {
            saveScale = 1f;
            Drawable drawable = getDrawable();
            // With no drawable or a zero intrinsic size there is nothing to fit, and origWidth and
            // origHeight keep their previous values.
            if ((drawable == null) || (drawable.getIntrinsicWidth() == 0) || (drawable.getIntrinsicHeight() == 0)) return;
            int bmWidth = drawable.getIntrinsicWidth();
            int bmHeight = drawable.getIntrinsicHeight();
            float scaleX = (float) viewWidth / (float) bmWidth;
            float scaleY = (float) viewHeight / (float) bmHeight;
            // The smaller ratio fits the whole drawable, e.g. view 1080x1920 and bitmap 2000x1000
            // give scaleX 0.54, scaleY 1.92, so 0.54.
            float scale = scaleX;
            if (scaleX > scaleY) scale = scaleY;

            matrix.setScale(scale, scale);
            // Leftover space is split evenly to center the image; in the example the height
            // leftover 1920 - 540 = 1380 gives a top offset of 690 and the width leftover is 0.
            float redundantYSpace = (float) viewHeight - scale * (float) bmHeight;
            float redundantXSpace = (float) viewWidth - scale * (float) bmWidth;
            redundantYSpace /= 2f;
            redundantXSpace /= 2f;
            matrix.postTranslate(redundantXSpace, redundantYSpace);
            // Recovers the fitted drawable size from the view size and offsets: 1080 x 540 in the
            // example.
            origWidth = viewWidth - 2 * redundantXSpace;
            origHeight = viewHeight - 2 * redundantYSpace;
            setImageMatrix(matrix);
        }
    }


    /**
     * Plain accessors; the setters neither touch the matrix nor redraw, so a caller changing
     * saveScale or the sizes has to keep them consistent with the matrix.
     */
    public final Matrix getMMatrix() {
        return matrix;
    }

    public final float getMMaxScale() {
        return maxScale;
    }

    public final float getMMinScale() {
        return minScale;
    }

    public final float getMSaveScale() {
        return saveScale;
    }

    public final int getMode() {
        return mode;
    }

    public final float getOrigHeight() {
        return origHeight;
    }

    public final float getOrigWidth() {
        return origWidth;
    }

    public final int getViewHeight() {
        return viewHeight;
    }

    public final int getViewWidth() {
        return viewWidth;
    }

    public final void setMMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public final void setMMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public final void setMMinScale(float minScale) {
        this.minScale = minScale;
    }

    public final void setMSaveScale(float saveScale) {
        this.saveScale = saveScale;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setOrigHeight(float origHeight) {
        this.origHeight = origHeight;
    }

    public final void setOrigWidth(float origWidth) {
        this.origWidth = origWidth;
    }

    public final void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public final void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

}/**END CLASS**/
