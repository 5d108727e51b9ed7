/*
 * Turns the action bar's home icon into an up button whose press behaves exactly like back.
 */
package com.mo.tokyoman.ui.base;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * Base of the secondary screens: they show the action bar, whose home button goes back.
 */
public class BaseActivity extends BaseBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        // getActionBar returns null when the window has no action bar, so the flag is set only
        // when one exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected boolean hasActionBar() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
