// Stand-in: Firestore's auth.FirebaseAppCheckTokenProvider under its minified name (s = the App Check provider once there).
package uc;

public class a_2 {
    public Object s;
}
