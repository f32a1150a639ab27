// Stand-in: a copied Tink key message (PayloadHeader) with no fields that the files read: its default instance.
package app.shim;

public final class PayloadHeader extends BaseMessage {
    private static final PayloadHeader DEFAULT_INSTANCE = new PayloadHeader();

    static {
        BaseMessage.registerDefault(PayloadHeader.class, DEFAULT_INSTANCE);
    }

    public static PayloadHeader getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dispatch(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new PayloadHeader();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
