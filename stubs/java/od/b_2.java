// Stand-in: Firebase's inject.Provider under its minified name.
package od;

public interface b_2 {
    Object get();
}
