// Stand-in: data transport's TransportContext under its minified name (a = backend name, b = extras, c = priority).
package h7;

public final class s_2 {
    public final String a;
    public final byte[] b;
    public final int c;

    public s_2(String backendName, byte[] extras, int priority) {
        this.a = backendName;
        this.b = extras;
        this.c = priority;
    }
}
