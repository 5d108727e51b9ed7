/*
 * Runnable that tears a connection down in a fixed order. It calls beforeDisconnect and
 * releaseResources, then disconnect with an aK.c call before and after it, then afterDisconnect. A
 * Throwable at any step is swallowed and ends the sequence there.
 */
package unnamed;

import com.umeng.message.proguard.aK;

class HttpChunkedDisconnectTask  implements Runnable {

     final ChannelConnection connection;

     HttpChunkedDisconnectTask(ChannelConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        try {
            this.connection.beforeDisconnect();
            this.connection.releaseResources();
            aK.c("HttpChunked", "http chunked connect[" + this.connection.getConnectId() + "] connection disconnecting");
            this.connection.disconnect();
            aK.c("HttpChunked", "http chunked connect[" + this.connection.getConnectId() + "] connection disconnected");
            // afterDisconnect runs only if every earlier step finished without throwing.
            this.connection.afterDisconnect();
        } catch (Throwable e) {
            ;
        }

    }
}
