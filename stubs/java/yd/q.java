// Stand-in: Firebase Storage's StorageTaskManager under its minified name; c is the one instance. Tasks here end at once, so there is nothing to track.
package yd;

public class q {
    public static final q c = new q();

    /** ensureRegistered */
    public void a(p_2 task) {
    }
}
