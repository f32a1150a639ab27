// Stand-in: Crashlytics' BreadcrumbAnalyticsEventReceiver under its minified name (i = registerBreadcrumbHandler); no breadcrumb is recorded here.
package l2;

import java.util.ArrayList;
import java.util.List;

public class h_2 {
    final int kind;
    final List<zb.a_2> handlers = new ArrayList<>();

    public h_2(int kind) {
        this.kind = kind;
    }

    /** registerBreadcrumbHandler */
    public void i(zb.a_2 handler) {
        handlers.add(handler);
    }
}
