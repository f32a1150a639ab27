// Stand-in: Play Billing's ConsumeResponseListener under its minified name.
package m2;

public interface h_2 {
    void c(f_2 result, String purchaseToken);
}
