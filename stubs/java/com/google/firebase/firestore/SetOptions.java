// Stand-in: Firestore's SetOptions; merge() (tc.v_2.d) makes set merge into the document.
package com.google.firebase.firestore;

public class SetOptions {
    /** The one merge option: merge all fields given. */
    public static final SetOptions MERGE_ALL = new SetOptions();

    protected SetOptions() {
    }

    public static SetOptions merge() {
        return MERGE_ALL;
    }
}
