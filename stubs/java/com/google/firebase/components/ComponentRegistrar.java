// Stand-in: Firebase's ComponentRegistrar.
package com.google.firebase.components;

import java.util.List;

/**
 * The list is raw here, where Firebase's getComponents returns List<Component<?>>.
 */
public interface ComponentRegistrar {
    List getComponents();
}
