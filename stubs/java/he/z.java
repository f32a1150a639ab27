// Stand-in: protobuf's Internal under its minified name; d_2 is its ProtobufList (a plain list here).
package he;

import java.util.ArrayList;
import java.util.Collection;

public final class z {
    private z() {
    }

    public static class d_2<E> extends ArrayList<E> {
        public d_2() {
        }

        public d_2(Collection<? extends E> elements) {
            super(elements);
        }
    }
}
