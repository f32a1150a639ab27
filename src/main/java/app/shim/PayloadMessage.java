/*
 * Message type with one shared default instance, created and registered with BaseMessage when the
 * class loads; newBuilder, parseFrom and dispatch all start from it. The static setters change a
 * given instance. setFlags always writes 32, replacing whatever flags were there, and setHeader
 * stores any header, null included. getHeader returns PayloadHeader's default whenever no header
 * is stored.
 */
package app.shim;

public final class PayloadMessage extends BaseMessage implements MessageLike {

    private int flags_;
    private PayloadHeader header_;
    private static final PayloadMessage DEFAULT_INSTANCE;

    public static PayloadMessageBuilder newBuilder() { return (PayloadMessageBuilder) DEFAULT_INSTANCE.createBuilder(); }

    public static PayloadMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        PayloadMessage PayloadMessage = new PayloadMessage();
        DEFAULT_INSTANCE = PayloadMessage;
        // Runs in the static initializer, so DEFAULT_INSTANCE is ready before any static method
        // below reads it.
        BaseMessage.registerDefault(PayloadMessage.class, PayloadMessage);
    }

    public static void setFlags(PayloadMessage PayloadMessage) {
        PayloadMessage.flags_ = 32;
    }

    public final int getFlags() {
        return this.flags_;
    }

    public static void setHeader(PayloadMessage PayloadMessage,
                                 PayloadHeader header) {
        // No null check here. A null header reads back through getHeader as PayloadHeader's
        // default.
        PayloadMessage.header_ = header;
    }

    public final PayloadHeader
    getHeader() {
        PayloadHeader header = this.header_;
        return header == null ? PayloadHeader.getDefaultInstance() : header;
    }

    public static PayloadMessage parseFrom(ScheduleResultListener raw,
                                           ExtensionTable extensionRegistry)
                        {
        return (PayloadMessage) BaseMessage.parse(DEFAULT_INSTANCE, raw, extensionRegistry);
    }

    // method - 1: 0 init flag, 2 message info, 3 new message, 4 new builder, 5 default instance
    @Override
    public final Object dispatch(int method) {
        // Works as in ExtendedMessage: dispatch(6) gives case 5, the shared default. Method 2 and
        // unknown values return null. The info array here has two entries rather than three.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] container2 = {"", ""};
                return new CardMenuHandler(DEFAULT_INSTANCE, "", container2);
            case 3:
                return new PayloadMessage();
            case 4:
                return new PayloadMessageBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
