// Stand-in: a Firebase Auth internal parcel of seven strings under the name the files give it.
package app.shim;

public class StringsRecord {
    public final String[] values;

    public StringsRecord(String a, String b, String c, String d, String e, String f, String g) {
        this.values = new String[] {a, b, c, d, e, f, g};
    }
}
