// Stand-in: In-App Messaging's InstallationIdResult under its minified name (a = the installation id, b = its token).
package jd;

public abstract class c0_2 {
    public abstract String a();

    public abstract com.google.firebase.installations.InstallationTokenResult b();
}
