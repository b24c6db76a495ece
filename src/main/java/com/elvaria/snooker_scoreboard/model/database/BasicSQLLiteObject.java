package com.elvaria.snooker_scoreboard.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Base for objects stored in one table of the shared database file. open() must be called before
 * insert, update, remove or getAll, since bdd stays null until then.
 */
public abstract class BasicSQLLiteObject implements SQLLiteObject {


    public BasicSQLLiteObject(Context context) {
        // Runs before the helper is built so TABLE_NAME and COL_ID are set before open() can
        // trigger onCreate.
        init();

        // Every subclass uses the same file name and version, so raising BDD_VERSION drops and
        // recreates the table on the next open.
        dbHelper = new BasicDataBaseHelper(context, BasicSQLLiteObject.getBddName(), null, BasicSQLLiteObject.getBddVersion(), this);
    }

    @Override
    public void open() {
        //instance reference of database in editing mode
        bdd = dbHelper.getWritableDatabase();
    }

    @Override
    public void close() {
        //close the database access
        bdd.close();
    }

    @Override
    public long insert() {
        //Get the content values of the object
        ContentValues values = getContentValues();
        long ret;
        //insert the object into DB
        android.util.Log.d(TABLE_NAME,"insert called");
        // Returns the new row id, or -1 on failure, the same value insert itself uses for an
        // error.
        try {
            ret = bdd.insert(TABLE_NAME, null, values);
        }
        catch (SQLException e)
        {
            android.util.Log.e(TABLE_NAME,e.getMessage()+e.toString());
            ret = -1;
        }
        return ret;
    }

    @Override
    public int updateObject() {
        //Get the content values of the object
        ContentValues values = getContentValues();
        //_____________ Updating Object(=update the row in db)_____________//
        return bdd.update(TABLE_NAME, values, COL_ID + " = " + getObjectId(), null);
    }

    @Override
    public int removeObject(int id) {
        //Remove object with the column id number equals to id
        return bdd.delete(TABLE_NAME, COL_ID + " = " + id, null);
    }

    /**
     *
     * @return return All lines in Table
     */
    public Cursor getAll() {
        Cursor ret;
        //Si le cursor est vide est que getCount = 0 alors aucune donnée dans la base ne correspond à la request SQL
        ret = bdd.query(getTABLE_NAME(), null, null, null, null, null,
                null);
        return ret;
    }

    public abstract void init();

    public abstract long getObjectId();

    public abstract void setObjectId(long id);

    private String TABLE_NAME = "";
    private String COL_ID = "";
    private BasicDataBaseHelper dbHelper;
    private SQLiteDatabase bdd;

    private static final int BDD_VERSION = 2;
    private static final String BDD_NAME = "opponents.db";

    public static int getBddVersion() {
        return BDD_VERSION;
    }

    public static String getBddName() {
        return BDD_NAME;
    }

    public String getTABLE_NAME() {
        return TABLE_NAME;
    }

    public String getCOL_ID() {
        return COL_ID;
    }

    public void setTABLE_NAME(String tABLE_NAME) {
        TABLE_NAME = tABLE_NAME;
    }

    public void setCOL_ID(String cOL_ID) {
        COL_ID = cOL_ID;
    }


}
