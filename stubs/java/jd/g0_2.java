// Stand-in: In-App Messaging's ProtoStorageClient under its minified name: it keeps the last message written in memory, not in a file.
package jd;

public class g0_2 {
    volatile he.w_2 stored;

    /** write */
    public void a(he.w_2 message) {
        stored = message;
    }
}
