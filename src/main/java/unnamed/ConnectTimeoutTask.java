/*
 * Runnable that waits the given number of milliseconds and then checks the connection. If the
 * connection is still CONNECTING and no error has been flagged, it flags one and reports
 * HTTP_CONNECT_TIMEOUT. It then aborts the connect and releases resources.
 */
package unnamed;

import android.os.SystemClock;

import org.android.agoo.net.channel.ChannelError;
import org.android.agoo.net.channel.ChannelState;
import org.apache.http.HttpException;

class ConnectTimeoutTask implements Runnable {

     final ChannelConnection connection;
     final long timeout;

     ConnectTimeoutTask(ChannelConnection connection, long timeout) {
        this.connection = connection;
        this.timeout = timeout;
    }

    @Override
    public void run() {
        try {
            // SystemClock.sleep takes milliseconds, so a timeout of 0 checks the state at once.
            SystemClock.sleep(this.timeout);
        } catch (Throwable e) {
            ;
        }

        // If a connect that finished, or an error already flagged elsewhere, fails this check,
        // nothing is done. Setting the flag before notifying stops a second pass here from
        // reporting again.
        if(this.connection.state == ChannelState.CONNECTING && !this.connection.hasCallError()) {
            this.connection.callError(true);
            this.connection.notifyError(ChannelError.HTTP_CONNECT_TIMEOUT, new HttpException("connectId:[" + this.connection.getConnectId() + "] http Status code==" + ChannelError.HTTP_CONNECT_TIMEOUT.getErrorCode()));
            // The error is notified first; abort and release follow, in that order.
            this.connection.abortConnect();
            this.connection.releaseResources();
        }

    }
}
