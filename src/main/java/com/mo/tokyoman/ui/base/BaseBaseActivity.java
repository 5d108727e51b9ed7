/*
 * Registers each screen with ActivityManager from onCreate to onDestroy and, unless a subclass
 * overrides hasActionBar, removes the window title.
 */
package com.mo.tokyoman.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Base of every screen of the app. The screen is kept in the ActivityManager while it lives, so
 * the whole app can be closed at once. Screens drawn from this class bring their own title bar;
 * BaseActivity keeps the action bar instead.
 */
public class BaseBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, hence before super.onCreate
        // and any setContentView.
        if (!hasActionBar()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
    }

    protected boolean hasActionBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
