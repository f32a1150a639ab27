// Stand-in: protobuf's LiteralByteString (a ByteString on an array) as the copied Tink messages name it.
package app.shim;

public class ArrayBackedListener extends ScheduleResultListener {
    final byte[] bytes;

    public ArrayBackedListener(byte[] bytes) {
        this.bytes = bytes;
    }
}
