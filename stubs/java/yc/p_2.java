// Stand-in: Firestore's model.MutableDocument under its minified name (b = key, c = document type, d = version; n = an invalid document).
package yc;

import java.util.LinkedHashMap;
import java.util.Map;

public class p_2 extends g_2 {
    public final j_2 b;
    public int c;
    public t_2 d;

    public p_2(j_2 key, int type, t_2 version, Map<String, Object> data) {
        super(key, data);
        this.b = key;
        this.c = type;
        this.d = version;
    }

    /** newInvalidDocument */
    public static p_2 n(j_2 key) {
        return new p_2(key, 0, t_2.NONE, new LinkedHashMap<>());
    }
}
