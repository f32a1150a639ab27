// Third name of ig.h_2 (Kotlin's Intrinsics), called with real and minified member names.
package internal;

public class Intrinsics extends ig.Intrinsics {
}
