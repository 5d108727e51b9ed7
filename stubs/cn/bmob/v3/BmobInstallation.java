/*
 * Stand-in for the Bmob backend SDK (cn.bmob.v3.BmobInstallation). Not the real SDK: installations
 * are rows of the "_Installation" table of the in-process store (LocalStore). The device's
 * installation id is made once and kept in SharedPreferences.
 */
package cn.bmob.v3;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;
import java.util.UUID;

/**
 * Each getCurrentInstallation call builds a new unsaved object carrying this device's id, which a
 * random UUID supplies once and SharedPreferences then keeps.
 */
public class BmobInstallation extends BmobObject {

    private static final long serialVersionUID = 1L;

    private static final String PREFS = "bmob_sp";
    private static final String KEY_INSTALLATION_ID = "installationId";

    private String installationId;

    /** An installation of this device. */
    public BmobInstallation(Context context) {
        installationId = getInstallationId(context);
    }

    public static BmobQuery<BmobInstallation> getQuery() {
        return new BmobQuery<BmobInstallation>(BmobInstallation.class);
    }

    /** This device's installation; it is not saved until the caller saves it. */
    public static BmobInstallation getCurrentInstallation(Context context) {
        return new BmobInstallation(context);
    }

    /** This device's installation id, made on first use. */
    public static String getInstallationId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_INSTALLATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
            prefs.edit().putString(KEY_INSTALLATION_ID, id).commit();
        }
        return id;
    }

    public String getInstallationId() {
        return installationId;
    }
}
