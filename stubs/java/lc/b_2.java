// Stand-in: Firebase Dynamic Links' PendingDynamicLinkData under its minified name; a is the link data.
package lc;

public class b_2 {
    public final mc.a_2 a;

    public b_2(mc.a_2 data) {
        this.a = data;
    }
}
