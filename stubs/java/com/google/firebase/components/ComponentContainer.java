// Stand-in: Firebase's ComponentContainer.
package com.google.firebase.components;

public interface ComponentContainer {
    <T> T get(Class<T> type);
}
