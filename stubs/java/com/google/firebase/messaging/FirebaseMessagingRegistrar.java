// Stand-in: Firebase Messaging's component registrar; a(..) gives FirebaseMessaging.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.List;

/**
 * Registers no components; a(..) returns the single shared FirebaseMessaging.
 */
public class FirebaseMessagingRegistrar implements com.google.firebase.components.ComponentRegistrar {
    @Override
    public List getComponents() {
        return Collections.emptyList();
    }

    public static Object a(com.google.firebase.components.ComponentContainer container) {
        return FirebaseMessaging.getInstance();
    }
}
