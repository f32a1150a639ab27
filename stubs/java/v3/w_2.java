// Minified name of Glide's load.engine.Resource (a = getSize, c = recycle, d = getResourceClass); hands on to the real interface.
package v3;

import com.bumptech.glide.load.engine.Resource;

public interface w_2<Z> extends Resource<Z> {
    int a();

    void c();

    Class<Z> d();

    @Override
    default int getSize() {
        return a();
    }

    @Override
    default void recycle() {
        c();
    }

    @Override
    default Class<Z> getResourceClass() {
        return d();
    }
}
