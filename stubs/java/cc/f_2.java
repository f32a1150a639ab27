// Stand-in: Crashlytics' report FilesPayload.File under its minified name (a file name and its contents).
package cc;

public final class f_2 {
    public final String a;
    public final byte[] b;

    public f_2(String filename, byte[] contents) {
        this.a = filename;
        this.b = contents;
    }
}
