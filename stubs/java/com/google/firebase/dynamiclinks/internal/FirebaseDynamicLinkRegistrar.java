// Stand-in: Firebase Dynamic Links' component registrar; a(..) gives FirebaseDynamicLinks.
package com.google.firebase.dynamiclinks.internal;

import java.util.Collections;
import java.util.List;

public class FirebaseDynamicLinkRegistrar implements com.google.firebase.components.ComponentRegistrar {
    @Override
    public List getComponents() {
        // No components are registered, unlike the real registrar.
        return Collections.emptyList();
    }

    public static Object a(com.google.firebase.components.ComponentContainer container) {
        return com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance();
    }
}
