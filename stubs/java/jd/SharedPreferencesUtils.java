// Stand-in: In-App Messaging's SharedPreferencesUtils (a = the FirebaseApp whose context holds the preferences); the files reach it only through DataCollectionHelper.a.
package jd;

public class SharedPreferencesUtils {
    public lb.e a;
}
