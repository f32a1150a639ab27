/*
 * Singleton one-argument lambda that configures a crop-options receiver: it makes several setup
 * calls on it, then edits the CropImageOptions it holds, and returns Unit.
 */
package com.jallavo.android.luvda.main.home;

import kotlin.jvm.functions.Function1;

import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.canhub.cropper.CropImageOptions;
import r4.n_2;

import kotlin.Unit;

public final class ImageLoadOptions extends Lambda implements Function1 {

    public static final ImageLoadOptions INSTANCE = new ImageLoadOptions();

    public ImageLoadOptions() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        n_2 options = (n_2)p1;
        Intrinsics.e(options, "$this$options");
        options.c();
        options.b();
        options.a(1, 1);
        CropImageOptions o = options.b;
        // Cropping keeps a fixed aspect ratio, and the cropped output is compressed at quality 50
        // out of 100.
        o.fixAspectRatio = true;
        o.outputCompressQuality = 50;
        options.d(300, 300);
        return Unit.INSTANCE;
    }
}
