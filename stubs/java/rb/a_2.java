// Stand-in: Firebase App Check's AppCheckTokenResult under its minified name (a the error or null, b the token).
package rb;

public abstract class a_2 {
    public abstract Exception a();

    public abstract String b();
}
