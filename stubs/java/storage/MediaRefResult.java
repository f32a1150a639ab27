// Another name the files give Firebase Storage's StorageMetadata (see com.google.firebase.storage.StorageMetadata); contentType is its content type under that name, and MimeType and Metadata name its MetadataValue.
package storage;

public class MediaRefResult extends yd.MediaRefResult {
    public yd.j_2.b_2 contentType;

    public MediaRefResult() {
    }

    public MediaRefResult(com.google.firebase.storage.StorageMetadata original, boolean fromServer) {
        super(original, fromServer);
        if (original instanceof MediaRefResult && ((MediaRefResult) original).contentType != null) {
            this.a = ((MediaRefResult) original).contentType;
        }
        this.contentType = this.a;
    }

    public static class MimeType extends yd.j_2.b_2 {
        protected MimeType(String value) {
            super(value, true);
        }

        public static MimeType of(String value) {
            return new MimeType(value);
        }
    }

    public static class Metadata extends yd.j_2.b_2 {
        protected Metadata(String value) {
            super(value, true);
        }

        public static Metadata of(String value) {
            return new Metadata(value);
        }
    }
}
