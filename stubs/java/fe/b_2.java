// Stand-in: In-App Messaging's ThickContent message under its minified name (C = its content, whose G gives the message kind: 1 banner, 2 modal, 3 image only, 4 card, 0 none).
package fe;

public abstract class b_2 extends he.w_2 {
    public abstract a_2 C();

    /** The message content (G = getMessageDetailsCase). */
    public abstract static class a_2 extends he.w_2 {
        public abstract int G();
    }
}
