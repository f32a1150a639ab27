// Stand-in: Play Billing's AcknowledgePurchaseResponseListener under its minified name.
package m2;

public interface b_2 {
    void b(f_2 result);
}
