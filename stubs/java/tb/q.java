// Stand-in: Firebase Auth's GetTokenResult under its minified name; a is the token.
package tb;

public class q {
    public final String a;

    public q(String token) {
        this.a = token;
    }
}
