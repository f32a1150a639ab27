// Stand-in: Firestore's remote GrpcCallProvider under its minified name (a = the channel is ready).
package bd;

public class p_2 {
    oe.k0_2 channel;

    public void a(oe.k0_2 channel) {
        this.channel = channel;
    }
}
