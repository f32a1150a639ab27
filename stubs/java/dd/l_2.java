// Stand-in: Firebase Functions' HttpsCallableResult under its minified name; a is the data.
package dd;

public class l_2 {
    public final Object a;

    public l_2(Object data) {
        this.a = data;
    }
}
