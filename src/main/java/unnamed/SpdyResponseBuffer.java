/*
 * Holds one SPDY response: the status code and header map given at construction, plus an in-memory
 * byte buffer. writeBytes appends to the buffer and getBytes copies its contents out.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import org.android.agoo.net.channel.spdy.SpdyChannel;

public class SpdyResponseBuffer {

     final SpdyChannel channel;
    private ByteArrayOutputStream output;
    private int statusCode;
    private Map<String, String> headers;

    /**
     * The header map is stored as given, not copied; getHeaders returns that same map.
     */
    public SpdyResponseBuffer(SpdyChannel channel, int statusCode, Map headers) {
        this.channel = channel;
        this.output = null;
        this.statusCode = statusCode;
        this.headers = headers;
        // Assigned after the null above, so the buffer is never null once construction ends.
        this.output = new ByteArrayOutputStream();
    }

    public void writeBytes(byte[] bytes) throws IOException {
        // Bytes accumulate in call order. An empty array adds nothing, and a null array throws
        // NullPointerException.
        this.output.write(bytes);
    }

    public byte[] getBytes() {
        // Starts null, so a Throwable from toByteArray makes getBytes return null instead of
        // throwing.
        Object bytes = null;

        try {
            // toByteArray returns a new copy each call, so later writes do not change an array
            // already returned.
            bytes = this.output.toByteArray();
        } catch (Throwable e) {
            ;
        }

        return (byte[])bytes;
    }

    public int getStatus() {
        return this.statusCode;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }
}
