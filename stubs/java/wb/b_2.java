// Stand-in: Crashlytics' CrashlyticsAnalyticsListener under its minified name (a = the "clx" event receiver, b = the breadcrumb receiver).
package wb;

public class b_2 {
    public Object a;
    public l2.h_2 b;

    public b_2() {
    }
}
