// Stand-in: In-App Messaging's ProviderInstaller under its minified name (a = the application it installs for).
package jd;

import android.app.Application;

public class h0_2 {
    public Application a;
}
