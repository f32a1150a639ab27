// Minified name of Kotlin's Ref.BooleanRef (its element field under the name r).
package ig;

public final class p_2 implements java.io.Serializable {
    public boolean r;
}
