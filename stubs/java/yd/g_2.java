// Stand-in: a Firebase Storage task listener called with no argument, under its minified name.
package yd;

public interface g_2 {
    void a();
}
