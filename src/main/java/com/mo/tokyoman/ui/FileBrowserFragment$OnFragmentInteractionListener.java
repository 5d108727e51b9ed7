/*
 * Declares a callback through which a file browser fragment hands a Uri to its host.
 */
package com.mo.tokyoman.ui;

import android.net.Uri;

public interface FileBrowserFragment$OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }
