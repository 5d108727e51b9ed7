/*
 * Callback for the data request made after the second handshake. On success it sets the data flag
 * on the helper held by the SecondHandshakeListener. It then calls ShakeHandHelper.finishConnect
 * with the context and the caller's listener. Errors go to the caller's listener only when it is
 * not null.
 */
package unnamed;

import android.content.Context;

import com.bmob.btp.callback.CommonListener;
import com.bmob.utils.BmobLog;

import handshake.ShakeHandHelper;

final class DataLoadListener implements CommonListener {

    private SecondHandshakeListener handshakeListener;

    private final CommonListener listener;
    private final Context context;

    DataLoadListener(SecondHandshakeListener secondHandshakeListener, CommonListener commonListener, Context context) {
        this.handshakeListener = secondHandshakeListener;
        this.listener = commonListener;
        this.context = context;
    }

    @Override
    public final void onSuccess() {
        BmobLog.i("---getdata0成功---");
        // The helper is read from the handshake listener's package-private field, so both
        // callbacks act on the same helper instance.
        ShakeHandHelper
                .getDataFlag(this.handshakeListener.shakeHandHelper).set(true);
        // The flag is set before this call, so finishConnect runs with it already true.
        ShakeHandHelper.finishConnect(this.handshakeListener.shakeHandHelper,
                this.context, this.listener);
    }

    @Override
    public final void onError(int i, String str) {
        if (this.listener != null) {
            this.listener.onError(i, str);
        }
    }
}
