// Stand-in: In-App Messaging's FetchEligibleCampaignsResponse message under its minified name (E = the expiration time, C sets it, D = the default instance, G = a new builder, A = toBuilder); it carries no campaigns here.
package ge;

public final class e extends he.w_2 {
    private static final e DEFAULT_INSTANCE = new e();

    long expirationEpochTimestampMillis;

    /** getExpirationEpochTimestampMillis */
    public long E() {
        return expirationEpochTimestampMillis;
    }

    /** setExpirationEpochTimestampMillis */
    public static void C(e message, long millis) {
        message.expirationEpochTimestampMillis = millis;
    }

    /** getDefaultInstance */
    public static e D() {
        return DEFAULT_INSTANCE;
    }

    /** newBuilder */
    public static a_2 G() {
        return new a_2(new e());
    }

    /** toBuilder */
    public a_2 A() {
        return new a_2((e) copy());
    }

    public static final class a_2 extends he.w_2.a_2 {
        a_2(e message) {
            super(message);
        }
    }
}
