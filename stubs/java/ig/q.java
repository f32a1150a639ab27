// Minified name of Kotlin's Ref.IntRef (its element field under the name r).
package ig;

public final class q implements java.io.Serializable {
    public int r;
}
