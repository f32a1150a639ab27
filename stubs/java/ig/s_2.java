// Minified name of Kotlin's Ref.ObjectRef (its element field under the name r).
package ig;

public final class s_2<T> implements java.io.Serializable {
    public T r;
}
