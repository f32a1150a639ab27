// Stand-in: In-App Messaging's RateLimiterClient under its minified name (b = the clock).
package jd;

import com.google.firebase.inappmessaging.internal.time.Clock;

public class o0_2 {
    public Clock b;
}
