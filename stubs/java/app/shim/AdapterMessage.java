// Stand-in: a copied Tink key message (AdapterMessage) with no fields that the files read: its default instance.
package app.shim;

public final class AdapterMessage extends BaseMessage {
    private static final AdapterMessage DEFAULT_INSTANCE = new AdapterMessage();

    static {
        BaseMessage.registerDefault(AdapterMessage.class, DEFAULT_INSTANCE);
    }

    public static AdapterMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dispatch(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new AdapterMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
