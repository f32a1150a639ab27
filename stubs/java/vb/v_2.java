// Stand-in: a Firebase ComponentContainer under its minified name.
package vb;

public interface v_2 extends com.google.firebase.components.ComponentContainer {
}
