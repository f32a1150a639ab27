// Stand-in: Crashlytics' AnalyticsDeferredProxy under its minified name (b = the event logger, c = the breadcrumb source, d = the handlers waiting for it).
package wb;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public volatile yb.a_2 b;
    public volatile l2.h_2 c;
    public final List<zb.a_2> d = new ArrayList<>();
}
