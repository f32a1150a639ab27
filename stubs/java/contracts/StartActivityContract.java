// Stand-in: another name the files give AndroidX's ActivityResultContracts.StartActivityForResult (see d.e).
package contracts;

public class StartActivityContract extends d.e {
}
