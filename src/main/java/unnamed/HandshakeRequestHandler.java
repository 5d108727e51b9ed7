/*
 * Takes the outcome of opening a socket channel and starts the first handshake on it. On failure
 * it reports SDK_ERROR_CONNECT_SOCKET_FAIL with its description and stops. On success it takes a
 * first-handshake request from RequestManager, or creates one bound to the listener if none is
 * found. It writes the encoded request to the channel and then installs a ResponseHandler as the
 * channel's callback.
 */
package unnamed;

import android.content.Context;

import com.bmob.btp.callback.ShakeHandListener;

import handler.ResponseHandler;

import handshake.ShakeHandHelper;

import listener.ReceiveListener;

import request.Request;
import request.RequestManager;

import socket.DataChannel;
import socket.SocketConnection;

import status.ResultCode;

/**
 * 握手请求数据包回调
 */
public final class HandshakeRequestHandler implements ReceiveListener {

    private final Context context;

    private final ShakeHandListener listener;

    public HandshakeRequestHandler(ShakeHandHelper shakeHandHelper, Context context, ShakeHandListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Exception e, DataChannel channel) {
        // A failed connect writes no handshake; the listener hears of it as a first-stage failure.
        if (e != null) {
            listener.onOneHands(ResultCode.SDK_ERROR_CONNECT_SOCKET_FAIL.getValue(),
                    ResultCode.describe(ResultCode.SDK_ERROR_CONNECT_SOCKET_FAIL));
            return;
        }
        // An existing first-handshake request is reused; a new one is created with this listener
        // only when the lookup returns null.
        Request request = RequestManager.getInstance(context).findHandshakeOne();
        if (request == null) {
            request = RequestManager.getInstance(context).createHandshakeOne(listener);
        }
        channel.write(request.encode());
        // The ResponseHandler is installed after the write. The cast requires the channel to be a
        // SocketConnection, or a ClassCastException is thrown.
        channel.setCallback(new ResponseHandler(context, (SocketConnection) channel));
    }
}
