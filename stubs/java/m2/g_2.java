// Stand-in: Play Billing's ConsumeParams; a is the purchase token, a_2 its Builder.
package m2;

public class g_2 {
    public String a;

    public g_2() {
    }

    public static class a_2 {
    }
}
