// Stand-in: Firestore's auth.FirebaseAuthCredentialsProvider under its minified name (t = auth provider, u = user listener, v = token counter, s = id token listener).
package uc;

public class d_2 {
    public ub.b_2 t;
    public cd.k_2<e> u;
    public int v;
    public final Object s = new Object();
}
