// Stand-in: gRPC's ProtoLiteUtils under its minified name (a = the extension registry); a_2 is its MessageMarshaller, which keeps the message's default instance.
package ve;

public final class b_2 {
    public static volatile he.o a = new he.o();

    public static final class a_2<T extends he.w_2> {
        final T defaultInstance;

        public a_2(T defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }
}
