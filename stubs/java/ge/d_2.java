// Stand-in: In-App Messaging's FetchEligibleCampaignsRequest message under its minified name (C..F set its fields, G = the default instance, H = a new builder).
package ge;

public final class d_2 extends he.w_2 {
    private static final d_2 DEFAULT_INSTANCE = new d_2();

    String projectNumber = "";
    he.z.d_2<ge.a_2> alreadySeenCampaigns = new he.z.d_2<>();
    kb.a_2 clientSignals;
    c_2 requestingClientApp;

    public static void C(d_2 message, String projectNumber) {
        message.projectNumber = projectNumber;
    }

    public static void D(d_2 message, he.z.d_2<ge.a_2> impressions) {
        message.alreadySeenCampaigns = new he.z.d_2<>(impressions);
    }

    public static void E(d_2 message, kb.a_2 clientSignals) {
        message.clientSignals = clientSignals;
    }

    public static void F(d_2 message, c_2 clientApp) {
        message.requestingClientApp = clientApp;
    }

    /** getDefaultInstance */
    public static d_2 G() {
        return DEFAULT_INSTANCE;
    }

    /** newBuilder */
    public static he.w_2.a_2 H() {
        return new he.w_2.a_2(new d_2());
    }
}
