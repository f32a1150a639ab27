// Stand-in: Play Billing's AcknowledgePurchaseParams; a is the purchase token, a_3 its Builder.
package m2;

public class a_2 {
    public String a;

    public a_2() {
    }

    public static class a_3 {
    }
}
