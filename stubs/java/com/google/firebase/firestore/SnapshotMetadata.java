// Stand-in: Firestore's SnapshotMetadata (a = hasPendingWrites, b = isFromCache). The in-memory
// store is its own server, so every write is committed at once and neither flag is set.
package com.google.firebase.firestore;

public final class SnapshotMetadata {
    static final SnapshotMetadata COMMITTED = new SnapshotMetadata(false, false);

    public final boolean a;
    public final boolean b;

    SnapshotMetadata(boolean hasPendingWrites, boolean isFromCache) {
        this.a = hasPendingWrites;
        this.b = isFromCache;
    }

    public boolean hasPendingWrites() {
        return a;
    }

    public boolean isFromCache() {
        return b;
    }
}
