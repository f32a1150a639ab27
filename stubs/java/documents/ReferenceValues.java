// Stand-in: the reference-value part of Firestore's model.Values (refValue: a document key as a value).
package documents;

public final class ReferenceValues {
    private ReferenceValues() {
    }

    public static protos.FieldValue refValue(com.google.firebase.firestore.FirebaseFirestore.DatabaseId databaseId, DocumentKey key) {
        return new protos.FieldValue(key);
    }
}
