// Stand-in: Firestore's model.FieldIndex under its minified name; a_2 is its IndexOffset (e = fromDocument).
package yc;

public class n_2 {
    public abstract static class a_2 {
        /** The offset just at a document. */
        public static b_2 e(g_2 document) {
            t_2 version = document instanceof p_2 ? ((p_2) document).d : t_2.NONE;
            return new b_2(version, new j_2(document.key.path), -1);
        }
    }
}
