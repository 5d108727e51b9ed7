package unnamed;

import cn.bmob.v3.listener.UpdateListener;

import com.tordevia.oplayer.OPreference;

/**
 * Result of uploading a licence activation to the user's record: a failed upload is remembered
 * as waiting, a successful one clears that mark.
 */
public class ActivationUpdateListener extends UpdateListener {

    @Override
    public void onSuccess() {
        OPreference.setWaitUploadActivedState(false);
    }

    @Override
    public void onFailure(int code, String msg) {
        OPreference.setWaitUploadActivedState(true);
    }
}
