// Stand-in: protobuf's ByteString under its minified name (a stream token as Firestore's local store keeps it).
package he;

public final class h_2 {
    public static final h_2 EMPTY = new h_2(new byte[0]);

    final byte[] bytes;

    public h_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }
}
