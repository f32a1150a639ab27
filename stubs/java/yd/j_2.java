// Minified name of Firebase Storage's StorageMetadata (see com.google.firebase.storage.StorageMetadata); b_2 is its MetadataValue.
package yd;

public class j_2 extends com.google.firebase.storage.StorageMetadata {
    public j_2() {
    }

    public j_2(com.google.firebase.storage.StorageMetadata original, boolean fromServer) {
        super(original, fromServer);
    }

    /** StorageMetadata's MetadataValue: a value and whether the user gave it. */
    public static class b_2 {
        public final String a;
        public final boolean userProvided;

        protected b_2(String value, boolean userProvided) {
            this.a = value;
            this.userProvided = userProvided;
        }

        /** withNewValue */
        public static b_2 b(String value) {
            return new b_2(value, true);
        }
    }
}
