// Minified name of Glide's load.ResourceDecoder (a = handles, b = decode); hands on to the real interface.
package t3;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import v3.w_2;

public interface j_2<T, Z> extends ResourceDecoder<T, Z> {
    boolean a(T source, Options options);

    w_2<Z> b(T source, int width, int height, Options options);

    @Override
    default boolean handles(T source, Options options) {
        return a(source, options);
    }

    @Override
    default Resource<Z> decode(T source, int width, int height, Options options) {
        return b(source, width, height, options);
    }
}
