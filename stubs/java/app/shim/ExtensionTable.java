// Stand-in: protobuf's ExtensionRegistryLite as the copied Tink messages name it; no extensions here.
package app.shim;

public class ExtensionTable {
}
