/*
 * Handles the result of the second handshake. On success it sets the helper's handshake flag and
 * asks RequestManager to request data over the socket passed as the result. The data request uses
 * a DataLoadListener that later completes the connect. Errors go to the caller's listener when it
 * is not null.
 */
package unnamed;

import android.content.Context;

import com.bmob.btp.callback.CommandListener;
import com.bmob.btp.callback.CommonListener;
import com.bmob.utils.BmobLog;

import handshake.ShakeHandHelper;

import request.RequestManager;

import socket.SocketConnection;

/**
 * 握手结果监听
 *
 */
public final class SecondHandshakeListener implements CommandListener {

    /**
     * Package-private so that DataLoadListener can reach the same helper through this listener.
     */
    ShakeHandHelper shakeHandHelper;
    private final CommonListener listener;
    private final Context context;


    public SecondHandshakeListener(ShakeHandHelper shakeHandHelper, CommonListener listener, Context context) {
        this.shakeHandHelper = shakeHandHelper;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onSuccess(Object obj) {
        //二次握手成功
        BmobLog.i("---二次握手成功--");
        ShakeHandHelper
                .getHandshakeFlag(this.shakeHandHelper).set(true);
        // The result object must be a SocketConnection, or the cast throws ClassCastException
        // before any data is requested.
        RequestManager.getInstance(this.context).requestData((SocketConnection) obj, new DataLoadListener(this, this.listener, this.context));
    }

    @Override
    public final void onError(int code, String message) {
        if (listener != null) {
            this.listener.onError(code, message);
        }
    }
}
