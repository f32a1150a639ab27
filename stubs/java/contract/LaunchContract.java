// Stand-in name for AndroidX's ActivityResultContracts.StartActivityForResult (second name of contract.StartActivityContract).
package contract;

public class LaunchContract extends StartActivityContract {
}
