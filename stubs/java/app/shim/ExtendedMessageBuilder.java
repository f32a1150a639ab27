// Stand-in: the builder of the copied Tink message ExtendedMessage.
package app.shim;

public class ExtendedMessageBuilder extends MessageBuilder {
    public ExtendedMessageBuilder(int unused) {
        super(BaseMessage.defaultFor("app.shim.ExtendedMessage"));
    }
}
