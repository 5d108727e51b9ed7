/*
 * CommandListener for the handshake step. On success it ignores the result object, sets the
 * helper's handshake flag and calls ShakeHandHelper.finishConnect with the context and the
 * caller's listener. On error it forwards the code and message to that listener if one was given.
 */
package unnamed;

import android.content.Context;

import com.bmob.btp.callback.CommandListener;
import com.bmob.btp.callback.CommonListener;

import handshake.ShakeHandHelper;

/**
 * 结果监听
 *
 */
public final class ResultListener implements CommandListener {

    private ShakeHandHelper shakeHandHelper;
    private final CommonListener listener;
    private final Context context;

    public ResultListener(ShakeHandHelper shakeHandHelper, CommonListener commonListener, Context context) {
        this.shakeHandHelper = shakeHandHelper;
        this.listener = commonListener;
        this.context = context;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The flag is set first, so finishConnect runs with the handshake already marked done.
        ShakeHandHelper
                .getHandshakeFlag(this.shakeHandHelper).set(true);
        ShakeHandHelper.finishConnect(this.shakeHandHelper,
                this.context, this.listener);
    }

    @Override
    public final void onError(int i, String str) {
        if (this.listener != null) {
            this.listener.onError(i, str);
        }
    }
}
