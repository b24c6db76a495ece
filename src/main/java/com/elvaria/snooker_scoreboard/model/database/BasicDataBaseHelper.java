/*
 * Creates and upgrades the SQLite table described by one SQLLiteObject. onCreate runs that
 * object's CREATE statement. onUpgrade drops the table by the object's name, discarding its rows,
 * then calls onCreate to rebuild it empty.
 */
package com.elvaria.snooker_scoreboard.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BasicDataBaseHelper extends SQLiteOpenHelper {
    public String TAG = "BasicDataBaseHelper";
    //instance reference
    private SQLLiteObject object;

    public BasicDataBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, SQLLiteObject o) {
        super(context, name, factory, version);
        //Get instance reference
        this.object = o;
    }

    public void onCreate(SQLiteDatabase db) {

        // The schema comes from the owning object, so each table type supplies its own statement.
        db.execSQL(object.createTableRequest());
        android.util.Log.d("SQL","database created");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        android.util.Log.d(TAG,"DB upgrade called from "+ oldVersion + "to"+ newVersion);

        //Drop the table before recreating it
        db.execSQL("DROP TABLE " + object.getTableName() + ";");
        //Then reCreate the table
        onCreate(db);
    }
}
