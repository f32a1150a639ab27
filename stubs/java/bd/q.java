// Stand-in: Firestore's remote GrpcMetadataProvider under its minified name.
package bd;

public interface q {
}
