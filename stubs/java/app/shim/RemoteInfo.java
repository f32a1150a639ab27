// Stand-in: a copied Tink key message (RemoteInfo) with no fields that the files read: its default instance.
package app.shim;

public final class RemoteInfo extends BaseMessage {
    private static final RemoteInfo DEFAULT_INSTANCE = new RemoteInfo();

    static {
        BaseMessage.registerDefault(RemoteInfo.class, DEFAULT_INSTANCE);
    }

    public static RemoteInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dispatch(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new RemoteInfo();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
