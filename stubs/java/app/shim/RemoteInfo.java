// Stand-in: a copied Tink key message (RemoteInfo) with no fields that the files read: its default instance (the rest as AdapterMessage).
package app.shim;

public final class RemoteInfo extends AdapterMessage {
    private static final RemoteInfo DEFAULT_INSTANCE = new RemoteInfo();

    static {
        BaseMessage.registerDefault(RemoteInfo.class, DEFAULT_INSTANCE);
    }

    public static RemoteInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
