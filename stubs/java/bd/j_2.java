// Stand-in: Firestore's remote stream call listener under its minified name (the channel, the observer and the call it serves).
package bd;

public class j_2 {
    final m_2 channel;
    final r_2 observer;
    final oe.ClientCall[] call;

    public j_2(m_2 channel, r_2 observer, oe.ClientCall[] call) {
        this.channel = channel;
        this.observer = observer;
        this.call = call;
    }
}
