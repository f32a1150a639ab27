/*
 * Paints a swipe-to-delete backdrop for list rows and limits which rows can move. The constructor
 * loads the trash icon and fixes its size, the background colour and an erasing paint. The flags
 * method blocks the row at adapter position 0 and packs the configured directions for every other
 * row. The draw method either erases the exposed strip when the row is at rest, or fills it with
 * colour and places the icon, then hands over to the superclass.
 */
package app.callback3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;

import ig.h_2;

/* Draws a red background and a trash icon behind RecyclerView items being swiped away. */
public abstract class SwipeDeleteCallback extends androidx.recyclerview.widget.l_2.g_2 {
    /**
     * Parsed once in the constructor and applied to the background before each swipe draw.
     */
    public final int backgroundColor;
    public final ColorDrawable background;
    /**
     * Uses CLEAR transfer mode, so drawing with it erases pixels rather than painting them.
     */
    public final Paint clearPaint;
    /**
     * The icon's intrinsic size, or 24 if the drawable could not be loaded; used to centre the
     * icon vertically and inset it from the right edge.
     */
    public final int iconHeight;
    public final int iconWidth;
    public final Drawable trashIcon;

    @Override
    public final boolean g(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        h_2.e(recyclerView, "recyclerView");
        h_2.e(viewHolder, "viewHolder");
        return false;
    }

    public SwipeDeleteCallback(Context context) {
        super();
        h_2.e(context, "context");
        Object holder = d0.a_2.a;
        Drawable drawable = d0.a_2.c_2.b(context, R.drawable.ic_contextmenu_trash);
        this.trashIcon = drawable;
        // A missing drawable falls back to 24 for both dimensions, so the layout arithmetic below
        // still has numbers to work with.
        this.iconWidth = drawable != null ? drawable.getIntrinsicWidth() : 24;
        this.iconHeight = drawable != null ? drawable.getIntrinsicHeight() : 24;
        this.background = new ColorDrawable();
        this.backgroundColor = Color.parseColor("#f44336");
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.clearPaint = paint;
    }

    @Override
    public final int b(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        h_2.e(recyclerView, "recyclerView");
        h_2.e(viewHolder, "viewHolder");
        // The row at adapter position 0 gets no flags at all, so none of the configured directions
        // apply to it.
        if (viewHolder.getAdapterPosition() == 0) {
            return 0;
        }
        int dragDirs = this.d;
        int swipeDirs = this.c;
        // Packs the two superclass values: their OR in the low bits, c shifted left by 8 and d
        // shifted left by 16. Example: c = 4, d = 0 gives 4 | 0 | 1024 = 1028.
        return (swipeDirs | dragDirs) | (dragDirs << 16) | (swipeDirs << 8);
    }

    @Override
    public final void f(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int i, boolean active) {
        h_2.e(canvas, "c");
        h_2.e(recyclerView, "recyclerView");
        h_2.e(viewHolder, "viewHolder");
        View view = viewHolder.itemView;
        h_2.d(view, "viewHolder.itemView");
        int itemHeight = view.getBottom() - view.getTop();
        boolean cleared = false;
        // A row at rest (dX of 0 and not active) takes the erase path instead of the coloured
        // background.
        if (dX == 0.0f && !active) {
            cleared = true;
        }
        if (cleared) {
            // Erases from right + dX to right with the clear paint and skips the background and
            // icon; with dX at 0 that strip has no width.
            canvas.drawRect(view.getRight() + dX, (float) view.getTop(), (float) view.getRight(), (float) view.getBottom(), this.clearPaint);
            super.f(canvas, recyclerView, viewHolder, dX, dY, i, active);
            return;
        }
        this.background.setColor(this.backgroundColor);
        ColorDrawable colorDrawable = this.background;
        // The background spans from the right edge shifted by dX to the right edge, so a negative
        // dX widens it as the row moves left; the int cast truncates the fraction toward zero.
        colorDrawable.setBounds(view.getRight() + ((int) dX), view.getTop(), view.getRight(), view.getBottom());
        colorDrawable.draw(canvas);
        // The icon is inset from the top and from the right by half the spare height. Example: a
        // 100 px row with a 24 px icon gives an inset of 38, so the icon spans top + 38 to top +
        // 62 and right − 62 to right − 38.
        int iconTop = view.getTop() + ((itemHeight - this.iconHeight) / 2);
        int iconLeft = (view.getRight() - ((itemHeight - this.iconHeight) / 2)) - this.iconWidth;
        int iconRight = view.getRight() - ((itemHeight - this.iconHeight) / 2);
        int iconBottom = this.iconHeight + iconTop;
        Drawable drawable = this.trashIcon;
        if (drawable != null) {
            drawable.setBounds(iconLeft, iconTop, iconRight, iconBottom);
        }
        Drawable icon = this.trashIcon;
        if (icon != null) {
            icon.draw(canvas);
        }
        // Called after the background and icon, so whatever the superclass draws goes on top of
        // them.
        super.f(canvas, recyclerView, viewHolder, dX, dY, i, active);
    }
}
