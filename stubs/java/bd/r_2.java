// Stand-in: Firestore's remote IncomingStreamObserver under its minified name.
package bd;

public interface r_2 {
}
