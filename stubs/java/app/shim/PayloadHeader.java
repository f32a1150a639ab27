// Stand-in: a copied Tink key message (PayloadHeader) with no fields that the files read: its default instance (the rest as AdapterMessage).
package app.shim;

public final class PayloadHeader extends AdapterMessage {
    private static final PayloadHeader DEFAULT_INSTANCE = new PayloadHeader();

    static {
        BaseMessage.registerDefault(PayloadHeader.class, DEFAULT_INSTANCE);
    }

    public static PayloadHeader getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
