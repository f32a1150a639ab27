// Stand-in: Play Billing's QueryPurchaseHistoryParams under its minified name; a_2 is its Builder.
package m2;

public class n_2 {
    final String productType;

    n_2(a_2 builder) {
        this.productType = builder.a;
    }

    public static class a_2 {
        /** productType */
        public String a;

        /** build */
        public n_2 a() {
            return new n_2(this);
        }
    }
}
