// Stand-in: Firebase's ComponentFactory.
package com.google.firebase.components;

/**
 * Untyped here, where Firebase's ComponentFactory<T> returns T from create.
 */
public interface ComponentFactory {
    Object create(ComponentContainer container);
}
