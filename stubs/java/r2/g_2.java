// Stand-in for the image picker library's picked image (library not served): r = the file's path.
package r2;

public class g_2 extends a_2 {
    public g_2(String path) {
        super(path);
    }
}
