package unnamed;

import cn.bmob.v3.listener.SaveListener;

import com.tordevia.oplayer.OPreference;

/**
 * Result of saving a new activated user record: a failed save is remembered as waiting, a
 * successful one clears that mark.
 */
public class ActivationSaveListener extends SaveListener {

    @Override
    public void onSuccess() {
        OPreference.setWaitUploadActivedState(false);
    }

    @Override
    public void onFailure(int code, String msg) {
        OPreference.setWaitUploadActivedState(true);
    }
}
