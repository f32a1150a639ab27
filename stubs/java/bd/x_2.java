// Stand-in: Firestore's remote Stream.State under its minified name (the states the files name).
package bd;

public enum x_2 {
    Initial, Backoff
}
