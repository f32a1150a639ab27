// Stand-in for the image picker library's picked-media record (library not served): d() = the file's path.
package r2;

public class a_2 {
    public final String r;

    public a_2(String path) {
        this.r = path;
    }

    public final String d() {
        return this.r;
    }
}
