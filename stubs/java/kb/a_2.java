// Stand-in: In-App Messaging's ClientSignals message under its minified name (C..F set app version, time zone, platform version and language; G = a new builder).
package kb;

public final class a_2 extends he.w_2 {
    String appVersion = "";
    String timeZone = "";
    String platformVersion = "";
    String languageCode = "";

    public static void C(kb.a_2 message, String appVersion) {
        message.appVersion = appVersion;
    }

    public static void D(kb.a_2 message, String timeZone) {
        message.timeZone = timeZone;
    }

    public static void E(kb.a_2 message, String platformVersion) {
        message.platformVersion = platformVersion;
    }

    public static void F(kb.a_2 message, String languageCode) {
        message.languageCode = languageCode;
    }

    /** newBuilder */
    public static he.w_2.a_2 G() {
        return new he.w_2.a_2(new kb.a_2());
    }
}
