// Stand-in: another name the files give AndroidX's BuildCompat (see k0.a_2).
package k0;

public class BuildVersions extends a_2 {
    public static boolean isAtLeastT() { return b(); }
}
