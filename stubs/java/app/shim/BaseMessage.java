// Stand-in: protobuf-lite's GeneratedMessageLite as the copied Tink messages name it: the default instance of each message type (registerDefault, defaultFor), new builders through dispatch (createBuilder); no wire format is read here, so parse fails.
package app.shim;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseMessage implements MessageLike {
    static final Map<String, BaseMessage> defaults = new ConcurrentHashMap<>();

    public static void registerDefault(Class<?> type, BaseMessage instance) {
        defaults.put(type.getName(), instance);
    }

    /** The default instance of the named message class (its class is loaded, so it registers). */
    public static BaseMessage defaultFor(String className) {
        try {
            Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return defaults.get(className);
    }

    public static BaseMessage parse(BaseMessage defaultInstance, ScheduleResultListener bytes,
                                    ExtensionTable extensionRegistry) {
        throw new UnsupportedOperationException("Protocol buffer parsing is not available here");
    }

    /** dispatch(5) = a new builder */
    public final MessageBuilder createBuilder() {
        return (MessageBuilder) dispatch(5);
    }

    /** method - 1: 0 init flag, 2 message info, 3 new message, 4 new builder, 5 default instance */
    public abstract Object dispatch(int method);
}
