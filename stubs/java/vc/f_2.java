// Stand-in: Firestore's core.AsyncEventListener under its minified name (b = the listener, c = muted).
package vc;

public class f_2 {
    public final tc.h_2 b;
    public volatile boolean c;

    public f_2(tc.h_2 listener) {
        this.b = listener;
    }
}
