/*
 * Manages a separate SQLite database named SnookerPointer that holds one opponent table. The table
 * has text columns name and surname, integer columns win and lose, and no key column. Any version
 * change drops that table with all its rows and creates it again empty.
 */
package com.elvaria.snooker_scoreboard.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OpponentsDataBaseHelper extends SQLiteOpenHelper{

    private static final String DATABASE_NAME = "SnookerPointer";
    // Database Version
    private static final int DATABASE_VERSION = 2;

    // Table name
    public static final String TABLE_OPPONENT = "opponent";

    public static final String OPPONENT_NAME = "name";
    public static final String OPPONENT_SURNAME = "surname";
    public static final String WIN = "win";
    public static final String LOSE = "lose";
    /**
     * Built from the public column constants, so queries can share those names.
     */
    private static final String CREATE_TABLE_OPPONENT = "CREATE TABLE " +
            TABLE_OPPONENT + " (" + OPPONENT_NAME + " TEXT, "
            + OPPONENT_SURNAME + " TEXT,"+WIN + " INTEGER,"+LOSE +" INTEGER);";

    /**
     * The caller picks the file name and version; onCreate still builds the same opponent table in
     * that file.
     */
    public OpponentsDataBaseHelper(Context context, String name,
                                   SQLiteDatabase.CursorFactory factory, int version)
    {
        super(context, name, factory, version);
    }

    public OpponentsDataBaseHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_OPPONENT);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE " + TABLE_OPPONENT + ";");
        this.onCreate(db);
    }
}
