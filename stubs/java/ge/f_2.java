// Stand-in: In-App Messaging's InAppMessagingSdkServingGrpc under its minified name (a = the FetchEligibleCampaigns method, made on first use).
package ge;

public final class f_2 {
    public static volatile oe.q0_2<d_2, e> a;
}
