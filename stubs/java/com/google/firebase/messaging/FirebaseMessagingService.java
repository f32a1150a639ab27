// Stand-in: Firebase Messaging's service base class. Nothing is pushed to this machine; a start intent with action NEW_TOKEN ("token" extra) calls onNewToken, and one with action c2dm RECEIVE calls onMessageReceived.
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;

public abstract class FirebaseMessagingService extends vd.h_2 {
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    public void onMessageReceived(vd.v_2 message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public void c(Intent intent) {
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        } else if (ACTION_RECEIVE.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            onMessageReceived(new vd.v_2(extras != null ? extras : new Bundle()));
        }
    }
}
