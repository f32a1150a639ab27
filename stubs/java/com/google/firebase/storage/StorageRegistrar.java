// Stand-in: Firebase Storage's component registrar; a(..) gives the default FirebaseStorage.
package com.google.firebase.storage;

import java.util.Collections;
import java.util.List;

public class StorageRegistrar implements com.google.firebase.components.ComponentRegistrar {
    @Override
    public List getComponents() {
        return Collections.emptyList();
    }

    public static Object a(com.google.firebase.components.ComponentContainer container) {
        return FirebaseStorage.getInstance("");
    }
}
