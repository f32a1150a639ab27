// Stand-in: Firebase Dynamic Links' DynamicLinkData under its minified name; s is the deep link.
package mc;

public class a_2 {
    public final String s;

    public a_2(String deepLink) {
        this.s = deepLink;
    }
}
