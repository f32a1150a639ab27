// Stand-in: In-App Messaging's ApiClient under its minified name (a = the gRPC client, b = the app, c = the application, d = the clock, e = the provider installer).
package jd;

import android.app.Application;

import com.google.firebase.inappmessaging.internal.time.Clock;

public class c_2 {
    public wf.a_2<p_2> a;
    public lb.e b;
    public Application c;
    public Clock d;
    public h0_2 e;
}
