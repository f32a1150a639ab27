// Stand-in: In-App Messaging's CampaignImpression message under its minified name (C = the campaign id).
package ge;

public final class a_2 extends he.w_2 {
    String campaignId = "";

    /** getCampaignId */
    public String C() {
        return campaignId;
    }

    @Override
    public String toString() {
        return "CampaignImpression{" + campaignId + "}";
    }
}
