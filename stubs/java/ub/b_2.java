// Stand-in: Firebase Auth's InternalAuthProvider under its minified name.
package ub;

public interface b_2 {
    /** getUid */
    String a();

    /** addIdTokenListener */
    void b(Object listener);
}
