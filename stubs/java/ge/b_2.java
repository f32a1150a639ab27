// Stand-in: In-App Messaging's CampaignImpressionList message under its minified name (D = the impressions, C = add one, F = a new builder).
package ge;

public final class b_2 extends he.w_2 {
    he.z.d_2<ge.a_2> impressions = new he.z.d_2<>();

    /** getAlreadySeenCampaignsList */
    public he.z.d_2<ge.a_2> D() {
        return impressions;
    }

    /** addAlreadySeenCampaigns */
    public static void C(b_2 message, ge.a_2 impression) {
        message.impressions.add(impression);
    }

    /** newBuilder */
    public static he.w_2.a_2 F() {
        return new he.w_2.a_2(new b_2());
    }

    @Override
    protected he.w_2 copy() {
        b_2 copy = (b_2) super.copy();
        copy.impressions = new he.z.d_2<>(impressions);
        return copy;
    }

    @Override
    public String toString() {
        return "CampaignImpressionList" + impressions;
    }
}
