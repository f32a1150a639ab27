// Stand-in for the stfalcon image viewer (minified name of ImageViewer): a full-screen dialog that pages through the given images, shown with Fresco.
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Arrays;
import java.util.List;

/**
 * Builds a Dialog around a ViewPager of Fresco views, with the optional overlay view stacked on
 * top. show() opens the dialog at the clamped start position and reports each page that becomes
 * selected to the listener.
 */
public class d_2 {

    public final a_2<?> builder;
    public final Dialog dialog;
    public final ViewPager pager;
    public final Pages pages = new Pages();

    public d_2(a_2<?> builder) {
        this.builder = builder;
        Context context = builder.context;
        this.dialog = new Dialog(context, builder.g
                ? android.R.style.Theme_Black_NoTitleBar_Fullscreen
                : android.R.style.Theme_Black_NoTitleBar);
        Frame root = new Frame(context);
        root.setBackgroundColor(Color.BLACK);
        this.pager = new ViewPager(context);
        this.pager.setAdapter(this.pages);
        root.addView(this.pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.e != null) {
            if (builder.e.getParent() instanceof ViewGroup) {
                ((ViewGroup) builder.e.getParent()).removeView(builder.e);
            }
            root.addView(builder.e, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        this.dialog.setContentView(root);
    }

    public final void show() {
        // Keeps the start inside the list: 7 with 3 images opens at 2, and an empty list gives 0.
        int start = Math.max(0, Math.min(this.builder.c, this.builder.images.size() - 1));
        this.pager.setCurrentItem(start, false);
        this.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (d_2.this.builder.d != null) {
                    d_2.this.builder.d.a(position);
                }
            }
        });
        this.dialog.show();
        if (this.builder.d != null && !this.builder.images.isEmpty()) {
            this.builder.d.a(start);
        }
    }

    public final void dismiss() {
        this.dialog.dismiss();
    }

    /** One page per image; a page is a Fresco view of the image's address. */
    final class Pages extends PagerAdapter {
        final SparseArray<View> shown = new SparseArray<>();

        @Override
        public int getCount() {
            return d_2.this.builder.images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SimpleDraweeView image = new SimpleDraweeView(container.getContext());
            image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            Object item = d_2.this.builder.images.get(position);
            if (item instanceof Uri) {
                image.setImageURI((Uri) item);
            } else if (item != null) {
                image.setImageURI(String.valueOf(item));
            }
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.shown.put(position, image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            this.shown.remove(position);
        }
    }

    /** Root view: pinch zooms the current page when zooming is allowed, a vertical fling dismisses when allowed. */
    final class Frame extends FrameLayout {
        final ScaleGestureDetector scaler;
        final GestureDetector flinger;

        Frame(Context context) {
            super(context);
            this.scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    View page = currentPage();
                    if (page == null) {
                        return false;
                    }
                    // Zooming scales the whole page view between 1x and 4x and offers no panning.
                    float scale = Math.max(1f, Math.min(4f, page.getScaleX() * detector.getScaleFactor()));
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                    return true;
                }
            });
            this.flinger = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    View page = currentPage();
                    boolean zoomed = page != null && page.getScaleX() > 1f;
                    // Dismisses on a mostly vertical fling, where vertical speed is over twice the
                    // horizontal, but only while the page is not zoomed.
                    if (!zoomed && Math.abs(velocityY) > 2 * Math.abs(velocityX)) {
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }

        View currentPage() {
            return d_2.this.pages.shown.get(d_2.this.pager.getCurrentItem());
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (d_2.this.builder.h) {
                this.scaler.onTouchEvent(event);
            }
            if (d_2.this.builder.i && this.flinger.onTouchEvent(event)) {
                return true;
            }
            return super.dispatchTouchEvent(event);
        }
    }

    /**
     * Options of one viewer: c = start position, d = image change listener, e = overlay view,
     * g = hide the status bar, h = zooming allowed, i = swipe to dismiss allowed.
     */
    public static class a_2<T> {
        public final Context context;
        public final List<T> images;
        public int c;
        public c_2 d;
        public View e;
        /**
         * Every option starts enabled, so a viewer hides the status bar unless it is told not to.
         */
        public boolean g = true;
        public boolean h = true;
        public boolean i = true;

        public a_2(Context context, List<T> images) {
            this.context = context;
            this.images = images;
        }

        public a_2(Context context, T[] images) {
            this(context, Arrays.asList(images));
        }

        /** Builds the viewer and shows it. */
        public final d_2 a() {
            d_2 viewer = new d_2(this);
            viewer.show();
            return viewer;
        }
    }

    /** Told the position of the image now shown. */
    public interface c_2 {
        void a(int position);
    }
}
