/*
 * Stores the held installation once a search for matching installation records returns. If a
 * record came back, the first one receives the held values and is updated; otherwise the held
 * installation is saved as new.
 */
package unnamed;

import cn.bmob.v3.listener.FindListener;

import com.mo.tokyoman.remote.TmBmobInstallation;
import com.mo.tokyoman.ui.MainActivity;

import java.util.List;

public class InstallationFindListener extends FindListener<TmBmobInstallation> {

    final MainActivity activity;
    final TmBmobInstallation installation;

    public InstallationFindListener(MainActivity activity, TmBmobInstallation installation) {
        this.activity = activity;
        this.installation = installation;
    }

    @Override
    public void onSuccess(List<TmBmobInstallation> object) {
        if (object.size() > 0) {
            TmBmobInstallation originInstall = object.get(0);
            originInstall.copy(installation);
            // Both the update and the save callback get this listener as parent, which makes them
            // clear the cached installation only on success.
            originInstall.update(activity,
                    new InstallationUpdateListener(this));
        } else {
            installation.save(activity,
                    new InstallationSaveListener(this));
        }
    }

    /**
     * Errors are ignored, so nothing is updated or saved and the cache is left as it was.
     */
    @Override
    public void onError(int code, String msg) {

    }
}
