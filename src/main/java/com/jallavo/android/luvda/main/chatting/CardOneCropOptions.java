/*
 * Crop settings for card one's image: resets the builder to defaults, fixes a 3:4 aspect ratio,
 * compresses output at quality 50 and caps the size at 300x400, which is the same 3:4 shape.
 */
package com.jallavo.android.luvda.main.chatting;

import kotlin.Unit;

import cropper.CropOptionsBuilder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardOneCropOptions extends Lambda implements Function1 {
    /**
     * Shared instance with no state, passed to CropRequest.options from onClick.
     */
    public static final CardOneCropOptions INSTANCE = new CardOneCropOptions();

    public CardOneCropOptions() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        CropOptionsBuilder options = (CropOptionsBuilder) p1;
        Intrinsics.checkNotNullParameter(options, "$this$options");
        options.clear();
        options.setDefaults();
        options.setAspectRatio(3, 4);
        options.params.fixAspectRatio = true;
        options.params.outputCompressQuality = 50;
        options.setMaxSize(300, 400);
        return Unit.INSTANCE;
    }
}
