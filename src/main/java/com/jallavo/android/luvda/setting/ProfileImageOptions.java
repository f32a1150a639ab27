/*
 * Configures image-cropper options for profile pictures. It is a single shared instance, and
 * invoke sets a fixed 1:1 aspect ratio, output compression quality 100, and calls d(600, 600) on
 * the receiver.
 */
package com.jallavo.android.luvda.setting;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import r4.n_2;
import com.canhub.cropper.CropImageOptions;

public final class ProfileImageOptions extends Lambda implements Function1 {
    public static final ProfileImageOptions INSTANCE = new ProfileImageOptions();

    public ProfileImageOptions() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        n_2 receiver = (n_2) obj;
        receiver.c();
        receiver.b();
        receiver.a(1, 1);
        CropImageOptions options = receiver.b;
        options.fixAspectRatio = true;
        options.outputCompressQuality = 100;
        receiver.d(600, 600);
        return Unit.INSTANCE;
    }
}
