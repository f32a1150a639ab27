// Stand-in: protobuf's ExtensionRegistryLite under its minified name; no extensions are registered here.
package he;

public final class o {
    public o() {
    }
}
