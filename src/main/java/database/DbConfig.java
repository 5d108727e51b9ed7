package database;

import android.content.Context;

/**
 * Settings consumed once by the LocalDatabase constructor.
 */
public final class DbConfig {

    /** context. */
    private Context context = null;

    /** dbName. */
    private String name = "bmobPro.db";

    /** dbVersion. */
    private int version = 1;

    /** @return the context. */
    public final Context getContext() {
        return context;
    }

    /** @param contex the context to set. */
    public final void setContext(Context contex) {
        this.context = contex;
    }

    /** @return the dbName. */
    public final String getDbName() {
        return name;
    }

    /** @param dbName the dbName to set. */
    public final void setDbName(String dbName) {
        this.name = dbName;
    }

    /** @return the dbVersion. */
    public final int getVersion() {
        return version;
    }


}
