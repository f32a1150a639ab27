/*
 * Reads 16-bit values from a ByteBuffer window starting at offset, and creates the shared
 * BufferSupport instance on first construction.
 */
package app.io;

import app.buffer.BufferSupport;

import java.nio.ByteBuffer;

public class BufferReader {

    public ByteBuffer buffer;
    public int offset;
    public int limit;
    public int version;

    public BufferReader() {
        // Create the shared support instance on first use
        if (BufferSupport.instance == null) {
            BufferSupport.instance = new BufferSupport();
        }
    }

    /**
     * Index counts from offset, and an index at or past limit gives 0. Example: offset 8 and index
     * 2 reads bytes 10 and 11.
     */
    public final int getShortAt(int index) {
        if (index < limit) {
            return buffer.getShort(offset + index);
        }
        return 0;
    }
}
