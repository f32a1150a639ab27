// Stand-in: Firebase's ComponentFactory under its minified name.
package vb;

public interface e {
    Object f(v_2 container);
}
