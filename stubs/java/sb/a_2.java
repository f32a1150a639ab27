// Stand-in: App Check's InteropAppCheckTokenProvider under its minified name (b = start listening for tokens).
package sb;

public interface a_2 {
    void b();
}
