// Stand-in: another name the files give AndroidX's ActivityResultContracts.StartActivityForResult (see d.e).
package contract;

public class ResultContract extends d.e {
}
