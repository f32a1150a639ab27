// Minified name of Fresco's drawee.controller.BaseControllerListener (b = onFinalImageSet); hands on to it.
package t5;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;

public class d_2 extends BaseControllerListener<Object> {
    public void b(String id, Object imageInfo, Animatable animatable) {
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        b(id, imageInfo, animatable);
    }
}
