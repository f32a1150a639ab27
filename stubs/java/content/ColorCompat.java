// Stand-in: another name the files give AndroidX's ContextCompat (see d0.a_2).
package content;

public class ColorCompat extends d0.a_2 {
    public static class ColorResolver extends d0.a_2.d_2 {
    }
}
