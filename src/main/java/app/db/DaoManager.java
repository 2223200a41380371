package app.db;

import android.content.Context;

import com.velratix.mpass.mvvm.model.bean.dto.DaoMaster;
import com.velratix.mpass.mvvm.model.bean.dto.DaoSession;

/**
 * Holds the app-wide greenDAO session; null until {@link #init(Context)} runs at app start.
 */
public final class DaoManager {
    /**
     * Public and mutable; any read before init sees null.
     */
    public static DaoSession daoSession;

    /** Opens (creating if needed) the "mpass.db" database and starts a session on it. */
    public static void init(Context context) {
        // Uses the application context so no activity is held. DevOpenHelper drops every table
        // when SCHEMA_VERSION rises, and the database opens on the calling thread.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "mpass.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }
}
