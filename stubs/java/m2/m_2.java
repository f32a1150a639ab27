// Stand-in: Play Billing's QueryProductDetailsParams under its minified name; a_2 is its Builder, b_2 a Product (with Builder a_2).
package m2;

import java.util.List;

public class m_2 {
    final List<b_2> a;

    public m_2(a_2 builder) {
        this.a = builder.products;
    }

    public static class a_2 {
        List<b_2> products;

        /** setProductList */
        public a_2 a(List list) {
            this.products = list;
            return this;
        }
    }

    public static class b_2 {
        final String a;
        final String b;

        b_2(a_2 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static class a_2 {
            /** productId */
            public String a;
            /** productType */
            public String b;

            /** build */
            public b_2 a() {
                return new b_2(this);
            }
        }
    }
}
