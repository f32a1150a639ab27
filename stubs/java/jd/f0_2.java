// Stand-in: In-App Messaging's ProtoStorageClient write action under its minified name: run writes the message to the storage client.
package jd;

public final class f0_2 implements ef.a_2 {
    final g0_2 storage;
    final he.w_2 message;

    public f0_2(g0_2 storage, he.w_2 message) {
        this.storage = storage;
        this.message = message;
    }

    @Override
    public void run() {
        storage.a(message);
    }
}
