// Stand-in: data transport's Encoding under its minified name.
package e7;

public final class b_2 {
    public final String a;

    private b_2(String name) {
        this.a = name;
    }

    public static b_2 of(String name) {
        return new b_2(name);
    }
}
