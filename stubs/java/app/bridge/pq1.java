// Stand-in: the immutable collection of AdMob's bundled Guava under its minified name.
package app.bridge;

import java.util.AbstractList;

public abstract class pq1 extends AbstractList<Object> {
}
