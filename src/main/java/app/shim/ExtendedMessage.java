/*
 * Message type with a single shared default instance, built and registered with BaseMessage when
 * the class loads. newBuilder, parseFrom and dispatch all start from that default, so it must
 * exist before any of them runs. Static setters change the fields of a given instance. getHeader
 * substitutes RemoteInfo's default when no header is set, and the body starts as
 * ScheduleResultListener.EMPTY.
 */
package app.shim;

public final class ExtendedMessage extends BaseMessage implements MessageLike {

    private int flags_;
    private RemoteInfo header_;
    private ScheduleResultListener body_;
    private static final ExtendedMessage DEFAULT_INSTANCE;

    public static ExtendedMessageBuilder newBuilder() {
        return (ExtendedMessageBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    public static ExtendedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Runs once at class load, so DEFAULT_INSTANCE is set before newBuilder, parseFrom,
        // getShared or dispatch read it.
        ExtendedMessage ExtendedMessage = new ExtendedMessage();
        DEFAULT_INSTANCE = ExtendedMessage;
        BaseMessage.registerDefault(ExtendedMessage.class, ExtendedMessage);
    }

    public ExtendedMessage() {
        // A body that was never set reads back as EMPTY rather than null.
        this.body_ = ScheduleResultListener.EMPTY;
    }

    public static void clearFlags(ExtendedMessage ExtendedMessage) {
        ExtendedMessage.flags_ = 0;
    }

    public static void setHeader(ExtendedMessage ExtendedMessage,
                                 RemoteInfo remoteInfo) {
        // getClass throws NullPointerException on a null header, so this setter never stores null;
        // getHeader still covers instances that were never given a header.
        remoteInfo.getClass();
        ExtendedMessage.header_ = remoteInfo;
    }

    public final RemoteInfo
    getHeader() {
        RemoteInfo remoteInfo = this.header_;
        return remoteInfo == null ? RemoteInfo.getDefaultInstance() : remoteInfo;
    }

    public static void setBody(ExtendedMessage ExtendedMessage,
                               ArrayBackedListener byteString) {
        ExtendedMessage.body_ = byteString;
    }

    public final ScheduleResultListener getBody() {
        return this.body_;
    }

    public static ExtendedMessage parseFrom(ScheduleResultListener byteString,
                                            ExtensionTable extensionRegistryLite)
                         {
        return (ExtendedMessage)BaseMessage.parse(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static ExtendedMessage getShared() {
        return DEFAULT_INSTANCE;
    }

    // method - 1: 0 init flag, 2 message info, 3 new message, 4 new builder, 5 default instance
    @Override
    public final Object dispatch(int method) {
        // With method - 1, method 2 and any value outside 1 and 3 to 6 fall to default and return
        // null. For example, dispatch(5) gives case 4, a fresh ExtendedMessageBuilder.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] container2 = {"", "", ""};
                return new CardMenuHandler(DEFAULT_INSTANCE, "", container2);
            case 3:
                return new ExtendedMessage();
            case 4:
                return new ExtendedMessageBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
