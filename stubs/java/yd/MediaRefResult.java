// Another name the files give Firebase Storage's StorageMetadata (see com.google.firebase.storage.StorageMetadata).
package yd;

public class MediaRefResult extends j_2 {
    public MediaRefResult() {
    }

    public MediaRefResult(com.google.firebase.storage.StorageMetadata original, boolean fromServer) {
        super(original, fromServer);
    }

    /** StorageMetadata's MetadataValue. */
    public static class b_2 extends j_2.b_2 {
        protected b_2(String value, boolean userProvided) {
            super(value, userProvided);
        }

        /** withNewValue */
        public static b_2 b(String value) {
            return new b_2(value, true);
        }
    }
}
