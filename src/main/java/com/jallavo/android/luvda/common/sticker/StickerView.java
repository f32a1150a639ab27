/*
 * Touches reach onTouchEvent only after onInterceptTouchEvent claims a down that lands on a handle
 * of the selected sticker or on any sticker, so touches elsewhere go on to the child views.
 * onTouchEvent picks a mode at the down, may switch to two-finger zoom when a second pointer
 * lands, and on each move rebuilds the sticker's matrix from the start values through
 * layoutSticker rather than adding small steps. The mode and start fields are state shared between
 * these events; up or cancel clears them and reports a finished drag or zoom only if something
 * moved. Taps and double taps are answered only after setupGestures has been called, because the
 * constructors do not create the detector.
 */
package com.jallavo.android.luvda.common.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;

import sticker.Sticker;

/**
 * Canvas of stickers, drawn in list order (the last is on top). The selected sticker gets a frame
 * and four handles: delete (top left), flip (top right), bring to top (bottom left) and scale and
 * rotate (bottom right). A sticker is moved by dragging it, and scaled and rotated with two fingers
 * or the bottom-right handle. The listener hears of each change. savedCenterX, savedCenterY,
 * savedScale, savedAngle and savedFlip keep the layout the selected sticker had before the last
 * gesture, so the change can be undone.
 */
public class StickerView extends FrameLayout {

    public interface StickerListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerLayerUpTapped(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);
    }

    /**
     * Values of mode, set at a down or a second pointer and read by every move; while it is NONE,
     * moves leave the sticker as it is.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM_WITH_TWO_FINGERS = 2;
    private static final int ZOOM_WITH_HANDLE = 3;

    /**
     * Drawing walks this list from the start and hit tests walk it from the end, so the same order
     * decides both what is on top and what a touch finds.
     */
    public final ArrayList<Sticker> stickers = new ArrayList<>();
    public StickerListener listener;
    private Sticker currentSticker;

    public float savedCenterX;
    public float savedCenterY;
    public float savedScale = 1.0f;
    public float savedAngle;
    public boolean savedFlip;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set from the density in setupFrame; a touch within 1.5 times this distance of a corner
     * counts as that corner's handle.
     */
    private float handleRadius;
    private GestureDetector gestures;

    private int mode = NONE;
    /**
     * Set when a drag goes past 2 pixels from the down point or when any zoom move arrives;
     * without it a plain tap on a sticker would report a finished drag.
     */
    private boolean moved;
    private float downX;
    private float downY;
    /**
     * The sticker's layout and the finger geometry at the start of the gesture; each move computes
     * from these, so rounding errors do not pile up.
     */
    private float startScale;
    private float startAngle;
    private float startDistance;
    private float startRotation;
    private final PointF startCenter = new PointF();

    public StickerView(Context context) {
        super(context);
        setupFrame();
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupFrame();
    }

    /** Sets up the frame and handle paints; the view draws its stickers over its children. */
    public void setupFrame() {
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        // With a density of 2 this gives a 24 px handle and a 36 px hit distance in findHandleAt.
        this.handleRadius = 12 * density;
        this.framePaint.setStyle(Paint.Style.STROKE);
        this.framePaint.setStrokeWidth(2 * density);
        this.framePaint.setColor(Color.WHITE);
        this.framePaint.setShadowLayer(2 * density, 0, 0, Color.BLACK);
        this.handleTextPaint.setColor(Color.WHITE);
        this.handleTextPaint.setTextAlign(Paint.Align.CENTER);
        this.handleTextPaint.setTextSize(14 * density);
        this.handleTextPaint.setFakeBoldText(true);
    }

    /** Lets the view answer taps and double taps on stickers. */
    public void setupGestures() {
        // The detector is fed every event at the top of onTouchEvent, so taps are seen next to the
        // drag and zoom handling, not instead of it.
        this.gestures = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Sticker sticker = findStickerAt(e.getX(), e.getY());
                if (sticker != null && StickerView.this.listener != null) {
                    StickerView.this.listener.onStickerClicked(sticker);
                }
                return sticker != null;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Sticker sticker = findStickerAt(e.getX(), e.getY());
                if (sticker != null && StickerView.this.listener != null) {
                    StickerView.this.listener.onStickerDoubleTapped(sticker);
                }
                return sticker != null;
            }
        });
    }

    public void setListener(StickerListener listener) {
        this.listener = listener;
    }

    public int getStickerCount() {
        return this.stickers.size();
    }

    public Sticker getStickerAt(int index) {
        // An index outside the list gives null instead of an exception.
        return index >= 0 && index < this.stickers.size() ? this.stickers.get(index) : null;
    }

    public Sticker getCurrentSticker() {
        return this.currentSticker;
    }

    public void setCurrentSticker(Sticker sticker) {
        this.currentSticker = sticker;
        invalidate();
    }

    /** Selects a sticker on the canvas; false when it is not on it. notify tells the listener as a click. */
    public boolean selectSticker(Sticker sticker, boolean notify) {
        if (!this.stickers.contains(sticker)) {
            return false;
        }
        this.currentSticker = sticker;
        invalidate();
        if (notify && this.listener != null) {
            this.listener.onStickerClicked(sticker);
        }
        return true;
    }

    public void swapStickers(int first, int second) {
        // Both indexes must be in range, otherwise nothing changes; a swap changes which sticker
        // draws on top and which one a touch finds first.
        if (first >= 0 && second >= 0 && first < this.stickers.size() && second < this.stickers.size()) {
            Collections.swap(this.stickers, first, second);
            invalidate();
        }
    }

    public Sticker findStickerById(String id) {
        for (Sticker sticker : this.stickers) {
            if (sticker.id != null && sticker.id.equals(id)) {
                return sticker;
            }
        }
        return null;
    }

    /**
     * Puts a sticker on top, in the middle of the canvas, half as wide as the canvas at most, and
     * selects it. notify tells the listener that it was added.
     */
    public void addSticker(Sticker sticker, boolean notify) {
        // Before layout the view has no size, so the sticker's own size is used; the scale then
        // comes out at 0.5 and the centre at half the sticker's own size.
        float width = getWidth() > 0 ? getWidth() : sticker.getWidth();
        float height = getHeight() > 0 ? getHeight() : sticker.getHeight();
        // For example, a 1080x1920 canvas and an 800x600 sticker give min(1, min(0.675, 1.6)) =
        // 0.675, so the sticker fills half the width; a small sticker is never scaled up.
        float scale = Math.min(1.0f, Math.min(width / 2 / sticker.getWidth(), height / 2 / sticker.getHeight()));
        layoutSticker(sticker, width / 2, height / 2, scale, 0.0f, sticker.isFlipped);
        this.stickers.add(sticker);
        this.currentSticker = sticker;
        invalidate();
        if (notify && this.listener != null) {
            this.listener.onStickerAdded(sticker);
        }
    }

    /** Takes a sticker off the canvas. notify tells the listener that it was deleted. */
    public void removeSticker(Sticker sticker, boolean notify) {
        // A sticker that is not on the canvas changes nothing and the listener is not told.
        if (!this.stickers.remove(sticker)) {
            return;
        }
        if (this.currentSticker == sticker) {
            this.currentSticker = null;
        }
        invalidate();
        if (notify && this.listener != null) {
            this.listener.onStickerDeleted(sticker);
        }
    }

    /** Lays a sticker out with layoutSticker and redraws the canvas. */
    public void placeSticker(Sticker sticker, float centerX, float centerY, float scale, float angle, boolean flipped) {
        layoutSticker(sticker, centerX, centerY, scale, angle, flipped);
        invalidate();
    }

    /** Centres a sticker on the given point at the given scale and angle (degrees), flipped or not. */
    public static void layoutSticker(Sticker sticker, float centerX, float centerY, float scale, float angle, boolean flipped) {
        // The translation places the sticker's middle on the centre point, and scale and rotation
        // then pivot on that point, so the centre stays fixed whatever the scale and angle are;
        // the flip is not put in the matrix but applied when drawing.
        sticker.matrix.reset();
        sticker.matrix.setTranslate(centerX - sticker.getWidth() / 2.0f, centerY - sticker.getHeight() / 2.0f);
        sticker.matrix.postScale(scale, scale, centerX, centerY);
        sticker.matrix.postRotate(angle, centerX, centerY);
        sticker.isFlipped = flipped;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the stickers and the frame appear above them.
        super.dispatchDraw(canvas);
        for (Sticker sticker : this.stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            if (sticker.isFlipped) {
                // The mirror is applied in the sticker's own coordinates about its middle, before
                // its matrix, so a flipped sticker keeps its place and outline.
                canvas.scale(-1.0f, 1.0f, sticker.getWidth() / 2.0f, sticker.getHeight() / 2.0f);
            }
            sticker.draw(canvas);
            canvas.restore();
        }
        Sticker current = this.currentSticker;
        // setCurrentSticker accepts a sticker that is not in the list; such a sticker gets no
        // frame or handles.
        if (current != null && this.stickers.contains(current)) {
            float[] c = current.getMappedCorners();
            // The corners come as pairs: top left, top right, bottom left, bottom right. The edges
            // therefore go 0-1-3-2 and back to 0 to trace the outline instead of crossing it.
            canvas.drawLine(c[0], c[1], c[2], c[3], this.framePaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], this.framePaint);
            canvas.drawLine(c[6], c[7], c[4], c[5], this.framePaint);
            canvas.drawLine(c[4], c[5], c[0], c[1], this.framePaint);
            drawHandle(canvas, c[0], c[1], Color.rgb(0xD3, 0x2F, 0x2F), "\u00D7");
            drawHandle(canvas, c[2], c[3], Color.rgb(0x19, 0x76, 0xD2), "\u21C4");
            drawHandle(canvas, c[4], c[5], Color.rgb(0x38, 0x8E, 0x3C), "\u2191");
            drawHandle(canvas, c[6], c[7], Color.rgb(0xF5, 0x7C, 0x00), "\u2922");
        }
    }

    private void drawHandle(Canvas canvas, float x, float y, int color, String glyph) {
        this.handlePaint.setColor(color);
        canvas.drawCircle(x, y, this.handleRadius, this.handlePaint);
        Paint.FontMetrics metrics = this.handleTextPaint.getFontMetrics();
        // Moving the baseline by half of ascent plus descent centres the glyph vertically; with an
        // ascent of -26 and a descent of 7 the baseline falls at y + 9.5.
        canvas.drawText(glyph, x, y - (metrics.ascent + metrics.descent) / 2, this.handleTextPaint);
    }

    /** Index of the handle of the selected sticker at the point (0 delete, 1 flip, 2 top, 3 scale), or -1. */
    private int findHandleAt(float x, float y) {
        Sticker current = this.currentSticker;
        if (current == null || !this.stickers.contains(current)) {
            return -1;
        }
        float[] c = current.getMappedCorners();
        int[] order = {0, 1, 2, 3};
        for (int i : order) {
            // Handles are tried in index order, so where they overlap on a very small sticker the
            // delete handle wins.
            if (Math.hypot(x - c[i * 2], y - c[i * 2 + 1]) <= this.handleRadius * 1.5f) {
                return i;
            }
        }
        return -1;
    }

    private Sticker findStickerAt(float x, float y) {
        // The search runs from the last sticker, the one drawn on top, so overlapping stickers
        // give the visible one.
        for (int i = this.stickers.size() - 1; i >= 0; i--) {
            if (this.stickers.get(i).contains(x, y)) {
                return this.stickers.get(i);
            }
        }
        return null;
    }

    private void saveLayout(Sticker sticker) {
        PointF center = sticker.getCenterPoint();
        this.savedCenterX = center.x;
        this.savedCenterY = center.y;
        // Called before a change is made, so the saved fields hold the layout from before the
        // gesture.
        this.savedScale = sticker.getScale(sticker.matrix);
        this.savedAngle = sticker.getAngle();
        this.savedFlip = sticker.isFlipped;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only the down is intercepted; after that the view already owns the gesture.
        return event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (findHandleAt(event.getX(), event.getY()) >= 0 || findStickerAt(event.getX(), event.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.gestures != null) {
            this.gestures.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                this.moved = false;
                this.downX = x;
                this.downY = y;
                int handle = findHandleAt(x, y);
                Sticker current = this.currentSticker;
                if (handle >= 0) {
                    // The layout is saved before a handle acts, so a flip or a deletion can be
                    // undone from the saved fields.
                    saveLayout(current);
                    if (handle == 0) {
                        removeSticker(current, true);
                        // One-shot handles set NONE, so later moves of the same touch leave the
                        // sticker alone and the up reports nothing.
                        this.mode = NONE;
                    } else if (handle == 1) {
                        current.isFlipped = !current.isFlipped;
                        invalidate();
                        if (this.listener != null) {
                            this.listener.onStickerFlipped(current);
                        }
                        this.mode = NONE;
                    } else if (handle == 2) {
                        if (this.listener != null) {
                            this.listener.onStickerLayerUpTapped(current);
                        }
                        invalidate();
                        this.mode = NONE;
                    } else {
                        startHandleZoom(current, x, y);
                    }
                    return true;
                }
                Sticker touched = findStickerAt(x, y);
                // A down on empty space clears the selection and returns false, so the view gets
                // no further events of that touch.
                this.currentSticker = touched;
                invalidate();
                if (touched == null) {
                    this.mode = NONE;
                    return false;
                }
                saveLayout(touched);
                this.startCenter.set(touched.getCenterPoint());
                this.startScale = touched.getScale(touched.matrix);
                this.startAngle = touched.getAngle();
                this.mode = DRAG;
                if (this.listener != null) {
                    this.listener.onStickerTouchedDown(touched);
                }
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                Sticker current = this.currentSticker;
                // Only the second finger starts a zoom; a third pointer does not reset the start
                // values. The zoom starts from the sticker's layout at that moment, even in the
                // middle of a drag.
                if (current != null && event.getPointerCount() == 2) {
                    PointF center = current.getCenterPoint();
                    this.startCenter.set(center);
                    this.startScale = current.getScale(current.matrix);
                    this.startAngle = current.getAngle();
                    this.startDistance = distance(event);
                    this.startRotation = rotation(event);
                    this.mode = ZOOM_WITH_TWO_FINGERS;
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                Sticker current = this.currentSticker;
                if (current == null) {
                    return false;
                }
                if (this.mode == DRAG) {
                    // The 2 px threshold lets small jitter in a tap count as no movement, although
                    // the sticker still follows it.
                    if (Math.hypot(x - this.downX, y - this.downY) > 2) {
                        this.moved = true;
                    }
                    // The new centre is the start centre plus the finger's offset: a start centre
                    // of (300, 400), a down at (320, 410) and a move to (350, 390) give (330,
                    // 380).
                    layoutSticker(current, this.startCenter.x + x - this.downX, this.startCenter.y + y - this.downY,
                            this.startScale, this.startAngle, current.isFlipped);
                    invalidate();
                } else if (this.mode == ZOOM_WITH_TWO_FINGERS && event.getPointerCount() >= 2 && this.startDistance > 0) {
                    this.moved = true;
                    // Fingers 200 px apart at the start and 300 px now, with a start scale of 1,
                    // give a scale of 1.5; a finger line turning from 10 to 40 degrees adds 30
                    // degrees.
                    float scale = this.startScale * distance(event) / this.startDistance;
                    float angle = this.startAngle + rotation(event) - this.startRotation;
                    layoutSticker(current, this.startCenter.x, this.startCenter.y, scale, angle, current.isFlipped);
                    invalidate();
                } else if (this.mode == ZOOM_WITH_HANDLE && this.startDistance > 0) {
                    this.moved = true;
                    // The handle zoom measures the finger from the fixed sticker centre: starting
                    // 100 px away at 45 degrees and moving to 150 px at 90 degrees gives a scale
                    // 1.5 times larger and 45 degrees more.
                    float dx = x - this.startCenter.x;
                    float dy = y - this.startCenter.y;
                    float scale = this.startScale * (float) Math.hypot(dx, dy) / this.startDistance;
                    float angle = this.startAngle + (float) Math.toDegrees(Math.atan2(dy, dx)) - this.startRotation;
                    layoutSticker(current, this.startCenter.x, this.startCenter.y, scale, angle, current.isFlipped);
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                Sticker current = this.currentSticker;
                // Handle taps left the mode at NONE, so only a drag or a zoom that really moved
                // reaches the listener.
                if (current != null && this.moved && this.listener != null) {
                    if (this.mode == DRAG) {
                        this.listener.onStickerDragFinished(current);
                    } else if (this.mode == ZOOM_WITH_TWO_FINGERS || this.mode == ZOOM_WITH_HANDLE) {
                        this.listener.onStickerZoomFinished(current);
                    }
                }
                this.mode = NONE;
                this.moved = false;
                return true;
            }
            default:
                // Other actions, such as a finger lifting while another stays down, are consumed
                // without changing the mode.
                return true;
        }
    }

    private void startHandleZoom(Sticker sticker, float x, float y) {
        PointF center = sticker.getCenterPoint();
        this.startCenter.set(center);
        this.startScale = sticker.getScale(sticker.matrix);
        this.startAngle = sticker.getAngle();
        // A touch exactly on the centre gives a start distance of 0, and the move branch then
        // ignores the gesture.
        this.startDistance = (float) Math.hypot(x - center.x, y - center.y);
        this.startRotation = (float) Math.toDegrees(Math.atan2(y - center.y, x - center.x));
        this.mode = ZOOM_WITH_HANDLE;
    }

    private static float distance(MotionEvent event) {
        // Uses the first two pointers of the event by index, whichever fingers those are at the
        // time.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float rotation(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
