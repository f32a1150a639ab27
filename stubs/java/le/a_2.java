// Stand-in for the link preview library's callback (library not served): a = the fetch starts, b = its result.
package le;

public interface a_2 {
    void a();

    void b(b_2 sourceContent);
}
