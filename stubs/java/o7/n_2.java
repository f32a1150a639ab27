// Stand-in: data transport's WorkInitializer under its minified name (d = the synchronization guard).
package o7;

public class n_2 {
    public q7.b_2 d;
}
