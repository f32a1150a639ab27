// Stand-in: Crashlytics' report Session.Event.Application.Execution.Thread under its minified name; a_2 is its Builder (a = name, b = importance, c = frames, a() = build).
package cc;

import java.util.List;

public final class q {
    public final String a;
    public final int b;
    public final List<Object> c;

    q(String name, int importance, List<Object> frames) {
        this.a = name;
        this.b = importance;
        this.c = frames;
    }

    public static final class a_2 {
        public String a;
        public Integer b;
        public List<Object> c;

        public a_2() {
        }

        /** build */
        public q a() {
            String missing = "";
            if (a == null) {
                missing = " name";
            }
            if (b == null) {
                missing = missing + " importance";
            }
            if (c == null) {
                missing = missing + " frames";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new q(a, b, c);
        }
    }
}
