package com.jallavo.android.luvda.main.home;

import kotlin.Unit;

import cropper.CropOptionsBuilder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Crop settings for a picked mood picture: a fixed square frame, as the moods are shown.
 */
public final class PickerMediaType extends Lambda implements Function1 {
    public static final PickerMediaType INSTANCE = new PickerMediaType();

    public PickerMediaType() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        CropOptionsBuilder options = (CropOptionsBuilder) p1;
        options.clear();
        options.setDefaults();
        options.setAspectRatio(1, 1);
        options.params.fixAspectRatio = true;
        return Unit.INSTANCE;
    }
}
