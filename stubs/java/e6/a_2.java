// Stand-in: a merged lambda group of AdMob's internals under its minified name; it keeps its kind and target, nothing here runs it.
package e6;

public final class a_2 {
    public final int kind;
    public final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
