// Minified name of Glide's util.MultiClassKey; hands on to it.
package p4;

import com.bumptech.glide.util.MultiClassKey;

public class i_2 extends MultiClassKey {
}
