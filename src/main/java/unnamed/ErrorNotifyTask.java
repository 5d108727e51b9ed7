/*
 * Runnable that hands an error code and message to a BaseListener's onError when run. It does
 * nothing if the listener is null.
 */
package unnamed;

import com.bmob.btp.callback.BaseListener;

import handshake.ShakeHandHelper;

public final class ErrorNotifyTask implements Runnable {

     private final BaseListener listener;
    private final int code;
    private final String message;

    public ErrorNotifyTask(ShakeHandHelper string, BaseListener listener, int code, String msgString) {
        this.listener = listener;
        this.code = code;
        message = msgString;
    }

    @Override
    public final void run() {
        if (listener != null) {
            listener.onError(code, message);
        }
    }
}
