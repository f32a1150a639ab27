// Stand-in name for the image picker library's picked image (second name of r2.g_2): path = the file's path.
package picker;

public class PickedImage extends r2.g_2 {
    public final String path;

    public PickedImage(String path) {
        super(path);
        this.path = path;
    }
}
