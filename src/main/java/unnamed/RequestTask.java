/*
 * Runnable that prepares the connection and then sends a request for the stored URL and headers.
 * Any Throwable is swallowed, and if prepareRequest throws, sendRequest is never called.
 */
package unnamed;

import java.util.Map;

/**
 * 发起Http请求任务
 *
 */
class RequestTask  implements Runnable {

     final ChannelConnection connection;
     final String url;
     final Map headers;

     RequestTask(ChannelConnection connection, String url, Map headers) {
        this.connection = connection;
        this.url = url;
        this.headers = headers;
    }

    @Override
    public void run() {
        try {
            this.connection.prepareRequest();
            this.connection.sendRequest(this.url, this.headers);
        } catch (Throwable e) {
            ;
        }

    }
}
