/*
 * Turns handshake outcomes into CommandListener calls. A first-stage report always goes to
 * onError. A second-stage report with the Success code publishes the socket, moves its callback to
 * the helper's and passes the socket to onSuccess. Any other code clears the saved extra_ip and
 * extra_port preferences and calls onError.
 */
package unnamed;

import android.content.Context;

import com.bmob.btp.callback.CommandListener;
import com.bmob.btp.callback.ShakeHandListener;

import handshake.ShakeHandHelper;

import g.PrefsHelper;

import socket.SocketConnection;

import status.ResultCode;

/**
 * 握手结果监听
 *
 */
public final class HandshakeResultListener implements ShakeHandListener {

    private ShakeHandHelper shakeHandHelper;
    private final CommandListener listener;
    private final Context context;


    public HandshakeResultListener(ShakeHandHelper shakeHandHelper, CommandListener listener, Context context) {
        this.shakeHandHelper = shakeHandHelper;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onOneHands(int code, String message) {
        this.listener.onError(code, message);
    }

    @Override
    public final void onTwoHands(SocketConnection mSocket, int code, String message) {
        if (code == ResultCode.Success.getValue()) {
            // mSocket is static, so the socket is shared across helpers. It is stored and its
            // callback swapped before onSuccess, so the listener receives a socket that is already
            // wired up.
            ShakeHandHelper.mSocket = mSocket;
            mSocket.setCallback(shakeHandHelper.callback);
            this.listener.onSuccess(mSocket);

        } else {
            // 握手失败时清除保存的服务器地址
            PrefsHelper helper = new PrefsHelper(context);
            // Both keys are removed on every failed second stage, so the next connect cannot reuse
            // that stored address.
            helper.remove("extra_ip");
            helper.remove("extra_port");
            this.listener.onError(code, message);
        }
    }
}
