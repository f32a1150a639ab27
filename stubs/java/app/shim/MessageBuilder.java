// Stand-in: protobuf-lite's GeneratedMessageLite.Builder as the copied Tink messages name it (the message type's default instance).
package app.shim;

public class MessageBuilder {
    public final BaseMessage defaultInstance;

    public MessageBuilder(BaseMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
