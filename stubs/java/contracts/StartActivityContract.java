// Stand-in name for AndroidX's ActivityResultContracts.StartActivityForResult (second name of contract.StartActivityContract).
package contracts;

public class StartActivityContract extends contract.StartActivityContract {
}
