// Stand-in: data transport's EventStore under its minified name (h = cleanUp, u = loadBatch).
package p7;

public interface c_2 {
    int h();

    Iterable<Object> u(h7.s_2 transportContext);
}
