// Stand-in: In-App Messaging's Clock (the time now in milliseconds).
package com.google.firebase.inappmessaging.internal.time;

public interface Clock {
    long now();
}
