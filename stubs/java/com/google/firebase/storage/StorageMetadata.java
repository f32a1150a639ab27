// Stand-in: Firebase Storage's StorageMetadata (content type and size in bytes).
package com.google.firebase.storage;

public class StorageMetadata {
    /** contentType */
    public yd.j_2.b_2 a;
    /** sizeBytes */
    public long b;

    public StorageMetadata() {
    }

    /** A copy of original; userProvided is kept by the values themselves. */
    public StorageMetadata(StorageMetadata original, boolean fromServer) {
        if (original != null) {
            this.a = original.a;
            this.b = original.b;
        }
    }

    public String getContentType() {
        return a == null ? null : a.a;
    }

    public static class Builder {
        final yd.j_2 metadata = new yd.j_2();

        public Builder setContentType(String contentType) {
            metadata.a = yd.j_2.b_2.b(contentType);
            return this;
        }

        public yd.j_2 build() {
            return new yd.j_2(metadata, false);
        }
    }
}
