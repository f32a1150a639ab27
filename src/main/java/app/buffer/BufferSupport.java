package app.buffer;

/**
 * The support object that BufferReader shares, made on first use.
 */
public class BufferSupport {

    public static BufferSupport instance;
}
