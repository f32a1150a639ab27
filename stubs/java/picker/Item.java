// Stand-in name for the image picker library's picked image (third name of r2.g_2); the picker hands these out.
package picker;

public class Item extends PickedImage {
    public Item(String path) {
        super(path);
    }
}
