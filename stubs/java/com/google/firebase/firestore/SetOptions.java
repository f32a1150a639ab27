// Stand-in: Firestore's SetOptions; merge() (tc.v_2.d, MergeOptions.MERGE) makes set merge into the document.
package com.google.firebase.firestore;

public class SetOptions {
    protected SetOptions() {
    }

    public static tc.v_2 merge() {
        return tc.v_2.d;
    }
}
