// Stand-in: In-App Messaging's CampaignCacheClient under its minified name (b = the application, c = the clock, d = the cached response).
package jd;

import android.app.Application;

import com.google.firebase.inappmessaging.internal.time.Clock;

public class g_2 {
    public Application b;
    public Clock c;
    public ge.e d;
}
