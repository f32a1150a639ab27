// Stand-in: Play Billing's BillingClientStateListener under its minified name (a: setup finished, b: disconnected).
package m2;

public interface d_2 {
    void a(f_2 result);

    void b();
}
