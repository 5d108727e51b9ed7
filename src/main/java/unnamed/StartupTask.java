/*
 * Wraps Application.initializeApplication in a Runnable bound to one application instance, so the
 * work runs on whichever thread runs it.
 */
package unnamed;

import com.mo.tokyoman.Application;

/**
 * Runs the slow part of the application set-up (cache folders, Vitamio) off the main thread.
 */
public class StartupTask implements Runnable {

    final Application application;

    public StartupTask(Application application) {
        this.application = application;
    }

    @Override
    public void run() {
        Application.initializeApplication(application);
    }
}
