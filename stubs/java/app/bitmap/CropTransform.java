// Stand-in name for Glide's load.resource.bitmap.CenterCrop (second name of c4.i_2).
package app.bitmap;

public class CropTransform extends c4.i_2 {
}
