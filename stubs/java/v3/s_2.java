// Minified name of Glide's load.engine.Initializable (b = initialize); hands on to the real interface.
package v3;

import com.bumptech.glide.load.engine.Initializable;

public interface s_2 extends Initializable {
    void b();

    @Override
    default void initialize() {
        b();
    }
}
