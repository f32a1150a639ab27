// Stand-in: Firebase's ComponentRegistrarProcessor.
package com.google.firebase.components;

import java.util.List;

/**
 * The list is raw here, where Firebase's processRegistrar returns List<Component<?>>.
 */
public interface ComponentRegistrarProcessor {
    List processRegistrar(ComponentRegistrar registrar);
}
