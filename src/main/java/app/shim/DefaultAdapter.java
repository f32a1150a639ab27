/*
 * Builder whose two constructors both start from AdapterMessage's shared default instance.
 */
package app.shim;

public final class DefaultAdapter
        extends MessageBuilder {
    public DefaultAdapter(int unused) {
        super(AdapterMessage.getDefaultInstance());
    }

    public DefaultAdapter() {
        super(AdapterMessage.getDefaultInstance());
    }
}
