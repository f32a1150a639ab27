// Stand-in: protobuf's ByteString as the copied Tink messages name it (EMPTY = no bytes).
package app.shim;

public abstract class ScheduleResultListener {
    public static final ScheduleResultListener EMPTY = new ArrayBackedListener(new byte[0]);
}
