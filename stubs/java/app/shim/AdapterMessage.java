// Stand-in: a copied Tink key message (AdapterMessage) with no fields that the files read: its default instance.
// PayloadHeader and RemoteInfo are the same empty message under their own names, so they extend this one.
package app.shim;

public class AdapterMessage extends BaseMessage {
    private static final AdapterMessage DEFAULT_INSTANCE = new AdapterMessage();

    static {
        BaseMessage.registerDefault(AdapterMessage.class, DEFAULT_INSTANCE);
    }

    public static AdapterMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dispatch(int method) {
        BaseMessage defaultInstance = defaults.get(getClass().getName());
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                try {
                    return getClass().getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            case 4:
                return new MessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
