// Stand-in: protobuf-lite's MessageLite as the copied Tink messages name it.
package app.shim;

public interface MessageLike {
}
