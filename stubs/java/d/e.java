// Minified name of AndroidX's ActivityResultContracts.StartActivityForResult (see contract.StartActivityContract).
package d;

public class e extends contract.StartActivityContract {
}
