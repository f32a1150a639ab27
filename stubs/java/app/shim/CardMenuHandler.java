// Stand-in: protobuf-lite's RawMessageInfo as the copied Tink messages name it (the default instance, the field info string and objects).
package app.shim;

public class CardMenuHandler {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public CardMenuHandler(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
