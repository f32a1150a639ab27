// Stand-in for Fresco's animated-drawable AnimationListener (that module is not served): a = started, b = reset, c = repeated, d = stopped.
package f6;

public interface b_2 {
    void a();

    void b();

    void c(a_2 drawable);

    void d();
}
