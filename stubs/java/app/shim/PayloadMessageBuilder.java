// Stand-in: the builder of the copied Tink message PayloadMessage.
package app.shim;

public class PayloadMessageBuilder extends MessageBuilder {
    public PayloadMessageBuilder(int unused) {
        super(BaseMessage.defaultFor("app.shim.PayloadMessage"));
    }
}
