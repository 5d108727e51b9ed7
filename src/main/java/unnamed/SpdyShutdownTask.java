/*
 * Runnable that passes the SpdyClient tag and a shutdown message to aK.d and then closes the given
 * SPDY channel.
 */
package unnamed;

import com.umeng.message.proguard.aK;

import org.android.agoo.net.channel.spdy.SpdyChannel;

public class SpdyShutdownTask implements Runnable {

     final SpdyChannel channel;

    public SpdyShutdownTask(SpdyChannel channel) {
        this.channel = channel;
    }

    @Override
    public void run() {
        aK.d("SpdyClient", "shutdown");
        this.channel.close();
    }
}
