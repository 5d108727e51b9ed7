/*
 * Dialog button handler for WeChatPayListener's failure dialog: asks the owning activity to
 * download and install BmobPayPlugin.apk.
 */
package unnamed;

import android.content.DialogInterface;

class DownloadPluginClickListener implements DialogInterface.OnClickListener {
    final WeChatPayListener owner;

    DownloadPluginClickListener(WeChatPayListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.activity.downloadAndInstall("BmobPayPlugin.apk");
    }
}
