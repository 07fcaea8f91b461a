/* Stand-in for LitePal (org.litepal): opens the one database, litepal.db, that DataSupport uses. */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashSet;
import java.util.Set;

public class LitePal {
    private static SQLiteOpenHelper helper;
    /** Tables already created since the last initialize. */
    private static final Set<String> createdTables = new HashSet<>();

    /**
     * Must be called once, from the Application's onCreate, before any model is used. Calling it
     * again (a new Application) closes the old database and opens the new context's one.
     */
    public static synchronized void initialize(Context context) {
        if (helper != null) {
            helper.close();
        }
        createdTables.clear();
        // Name and version are fixed here; LitePal takes both, and the model list, from
        // litepal.xml.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are created on first use of each model class.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        return helper.getWritableDatabase();
    }

    /** Runs the create statement the first time a table is used after initialize. */
    public static synchronized void ensureTable(String table, String createSql) {
        if (createdTables.add(table)) {
            getDatabase().execSQL(createSql);
        }
    }
}
