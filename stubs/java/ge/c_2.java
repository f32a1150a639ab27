// Stand-in: In-App Messaging's ClientAppInfo message under its minified name (C/D/E set the app id, the installation id and its token; F = a new builder).
package ge;

public final class c_2 extends he.w_2 {
    String gmpAppId = "";
    String appInstanceId = "";
    String appInstanceIdToken = "";

    public static void C(c_2 message, String gmpAppId) {
        message.gmpAppId = gmpAppId;
    }

    public static void D(c_2 message, String appInstanceId) {
        message.appInstanceId = appInstanceId;
    }

    public static void E(c_2 message, String appInstanceIdToken) {
        message.appInstanceIdToken = appInstanceIdToken;
    }

    /** newBuilder */
    public static he.w_2.a_2 F() {
        return new he.w_2.a_2(new c_2());
    }
}
