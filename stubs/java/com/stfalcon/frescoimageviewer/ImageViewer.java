// Stand-in for the stfalcon image viewer under its real names; the work is done by d_2 (its minified name).
package com.stfalcon.frescoimageviewer;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * ImageViewer and its Builder only carry the library's names; the setters fill d_2.a_2's fields,
 * and d_2 does the rest.
 */
public class ImageViewer extends d_2 {

    public ImageViewer(Builder<?> builder) {
        super(builder);
    }

    public static class Builder<T> extends d_2.a_2<T> {
        public Builder(Context context, List<T> images) {
            super(context, images);
        }

        public Builder(Context context, T[] images) {
            super(context, images);
        }

        public Builder<T> hideStatusBar(boolean hide) {
            this.g = hide;
            return this;
        }

        public Builder<T> allowZooming(boolean allow) {
            this.h = allow;
            return this;
        }

        public Builder<T> allowSwipeToDismiss(boolean allow) {
            this.i = allow;
            return this;
        }

        public Builder<T> setOverlayView(View view) {
            this.e = view;
            return this;
        }

        public Builder<T> setImageChangeListener(d_2.c_2 listener) {
            this.d = listener;
            return this;
        }

        public ImageViewer show() {
            ImageViewer viewer = new ImageViewer(this);
            viewer.show();
            return viewer;
        }
    }

    public interface OnImageChangeListener extends d_2.c_2 {
        void onImageChange(int position);

        @Override
        default void a(int position) {
            onImageChange(position);
        }
    }
}
