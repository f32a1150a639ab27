// Stand-in: Firebase's LazySet under its minified name: providers wait in a until the set b is made.
package vb;

import java.util.HashSet;
import java.util.Set;

public class r_2 {
    public final Set a = new HashSet();
    public volatile Set b;
}
