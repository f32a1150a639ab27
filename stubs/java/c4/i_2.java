// Minified name of Glide's load.resource.bitmap.CenterCrop.
package c4;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class i_2 extends CenterCrop {
}
