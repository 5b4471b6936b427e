/*
 * Opens the app's private SQLite database, creates two tables when they are missing, and counts
 * the rows in one of them. Each method opens the database itself and closes it in finally. The
 * methods share one static handle and a static Context, which the latest constructor call sets.
 * getAppCount needs createDatabase to have run first; before that its query fails, the exception
 * is printed and it returns 0.
 */
package com.ixriRa.bestselfiephoto.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DatabaseAdapter {

    private static Context context = null;
    static SQLiteDatabase database;
    public String tag = "DatabaseAdapter";
    public static String databaseName = "Shayari.db";

    public DatabaseAdapter(Context applicationContext) {
        context = applicationContext;
    }

    public void createDatabase() {
        try {

            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
            Log.e(tag,"Step 1");

            // IF NOT EXISTS leaves an existing table and its rows unchanged, so this can run on
            // every start; no column has a key, so duplicate ids are kept.
            database.execSQL("CREATE TABLE IF NOT EXISTS AppMaster("
                    + "AMID INTEGER, "
                    + "DAID INTEGER ,"
                    + "PackageName Text, "
                    + "AppName Text, "
                    + "IconPath Text, "
                    + "FullScreenPath Text, "
                    + "Category Text, "
                    + "Status Text"
                    + ");");

            database.execSQL("CREATE TABLE IF NOT EXISTS TodayTrandingMaster("
                    + "TTID INTEGER, "
                    + "AMID INTEGER"
                    + ");");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    public int getAppCount() {

        int count = 0;
        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
            Cursor cursor = database.rawQuery("SELECT * FROM AppMaster", null);
            count = cursor.getCount();

            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
        return count;
    }

}
