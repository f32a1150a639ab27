// Stand-in for Fresco's animated-drawable AnimatedDrawable2 (that module is not served): the type the code casts a started animation to; C = its animation listener.
package f6;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class a_2 extends Drawable implements Animatable {
    public b_2 C;
}
