// Stand-in: Firebase Functions' HttpsCallOptions under its minified name.
package dd;

public class j_2 {
    public j_2() {
    }
}
