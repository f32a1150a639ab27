// Stand-in: Firebase In-App Messaging's component registrar; a(..) gives FirebaseInAppMessaging, which shows nothing.
package com.google.firebase.inappmessaging;

import java.util.Collections;
import java.util.List;

public class FirebaseInAppMessagingRegistrar implements com.google.firebase.components.ComponentRegistrar {
    @Override
    public List getComponents() {
        return Collections.emptyList();
    }

    public static Object a(FirebaseInAppMessagingRegistrar registrar, com.google.firebase.components.ComponentContainer container) {
        return FirebaseInAppMessaging.getInstance();
    }
}
