// Stand-in: Firebase Functions' component registrar; a(..) gives the Functions component (see dd.i_2).
package com.google.firebase.functions;

import java.util.Collections;
import java.util.List;

public class FunctionsRegistrar implements com.google.firebase.components.ComponentRegistrar {
    @Override
    public List getComponents() {
        return Collections.emptyList();
    }

    public static Object a(com.google.firebase.components.ComponentContainer container) {
        return lb.e.d().b(dd.i_2.class);
    }
}
