// Stand-in: FirebaseApp's common component registrar; a(..) is its safeValue helper.
package com.google.firebase;

import java.util.Collections;
import java.util.List;

public class FirebaseCommonRegistrar implements com.google.firebase.components.ComponentRegistrar {
    @Override
    public List getComponents() {
        return Collections.emptyList();
    }

    /** safeValue: spaces and slashes become underscores. */
    public static String a(String value) {
        return value.replace(" ", "_").replace("/", "_");
    }
}
