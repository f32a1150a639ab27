/*
 * Configures crop options through one shared instance that holds no state. After three calls on
 * the options object, it locks the crop frame's aspect ratio and sets output compression quality
 * to 50 on the cropper's 0–100 scale.
 */
package com.jallavo.android.luvda.main.collection;

import hg.l_2;

import ig.h_2;
import ig.i_2;

import r4.n_2;
import com.canhub.cropper.CropImageOptions;

public final class GridOptionsInit extends i_2 implements l_2 {
   public static final GridOptionsInit instance = new GridOptionsInit();

   public GridOptionsInit() {
      super(1);
   }

   @Override
   public final Object f(Object o) {
      this.invoke((n_2)o);
      return xf.e.a;
   }

   public final void invoke(n_2 options) {
      h_2.e(options, "$this$options");
      options.c();
      options.b();
      options.a(2, 1);
      CropImageOptions settings = options.b;
      settings.fixAspectRatio = true;
      settings.outputCompressQuality = 50;
   }
}
