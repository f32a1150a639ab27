// Stand-in: Firebase Messaging; getToken() gives a token made on this machine (nothing is registered anywhere).
package com.google.firebase.messaging;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public w9.z<String> getToken() {
        w9.j_2<String> source = new w9.j_2<>();
        source.b(token);
        return source.getTask();
    }
}
