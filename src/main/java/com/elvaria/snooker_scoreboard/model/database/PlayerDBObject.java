/*
 * Stores one Player as a row of the opponents table. init fixes the table and id column names, and
 * createTableRequest gives the schema that the base helper builds. getContentValues, getObjectId
 * and setObjectId forward to the Player given to setPlayer, and setFromCursor copies a cursor's
 * current row back into it. The player field starts null, so setPlayer must come before any of
 * those calls.
 */
package com.elvaria.snooker_scoreboard.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.elvaria.snooker_scoreboard.model.Player;
import com.elvaria.snooker_scoreboard.utils.AppConstants;

public class PlayerDBObject extends BasicSQLLiteObject {
    Player player;

    public PlayerDBObject(Context context) {
        // The base constructor already ran init before building the helper; this call sets the
        // same two names again.
        super(context);
        this.init();
    }

    public void setPlayer(Player p)
    {
        this.player = p;
    }

    @Override
    public String createTableRequest() {
        // The id column comes first and autoincrements. Every Player column is NOT NULL, so
        // ContentValues missing one of them makes the insert return -1.
        return "CREATE TABLE " + getTABLE_NAME() +" (" + getCOL_ID()+ " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                Player.TAG_NAME + " TEXT NOT NULL, "+ Player.TAG_SURNAME +" TEXT NOT NULL, " + Player.TAG_LOSE
                +" INTEGER NOT NULL, " + Player.TAG_BALL_HIT + " INTEGER NOT NULL, " + Player.TAG_BALL_POCKET
                + " INTEGER NOT NULL, " + Player.TAG_BEST_STREAKS + " INTEGER NOT NULL, "
                + Player.TAG_FRAME_WIN + " INTEGER NOT NULL, "+ Player.TAG_FRAME_LOSE + " INTEGER NOT NULL, " +
                Player.TAG_PENALTIES  +  " INTEGER NOT NULL, " + Player.TAG_POINTS + " INTEGER NOT NULL, " +
                Player.TAG_PRESENCES + " INTEGER NOT NULL, "+ Player.TAG_TOTAL_HIT
                + " INTEGER NOT NULL, " + Player.TAG_WIN + " INTEGER NOT NULL);";
    }

    @Override
    public ContentValues getContentValues() {
        return player.getContentValues();
    }

    @Override
    public void init() {
        //Columns of request
        setCOL_ID(AppConstants.TABLE_OPPONENT_ID);
        //The table_Name
        setTABLE_NAME(AppConstants.TABLE_NAME_OPPONENTS);
    }

    @Override
    public void setObjectId(long id) {
        player.setIdPlayer(id);
    }

    @Override
    public long getObjectId() {
        return player.getIdPlayer();
    }

    @Override
    public String getTableName()
    {
        // This is the same constant init stores as the table name, so onUpgrade drops the table
        // that createTableRequest built.
        return AppConstants.TABLE_NAME_OPPONENTS;
    }

    public void setFromCursor(Cursor c) {
        // An empty cursor leaves the Player unchanged; otherwise the cursor must already sit on a
        // row, since nothing here moves it.
        if (c.getCount() == 0)
            return;
        String[] columnNames = c.getColumnNames();
        // Reads the id from column 0, where createTableRequest puts it when a query returns all
        // columns.
        this.player.setIdPlayer(c.getInt(0));

        // Each column is matched by name against the Player tags, so column order does not matter
        // and unknown columns are skipped.
        for (String col : columnNames) {

            if (col.equals(Player.TAG_BALL_HIT))
                player.setTotalHit(c.getInt(c.getColumnIndex(col)));

            if (col.equals(Player.TAG_BALL_POCKET))
                player.setBallPocket(c.getInt(c.getColumnIndex(col)));

            if (col.equals(Player.TAG_BEST_STREAKS))
                player.setBestStreak(c.getInt(c.getColumnIndex(col)));

            if (col.equals(Player.TAG_FRAME_LOSE))
                player.setFrameLose(c.getInt(c.getColumnIndex(col)));

            if (col.equals(Player.TAG_FRAME_WIN))
                player.setFrameWin(c.getInt(c.getColumnIndex(col)));

            if (col.equals(Player.TAG_LOSE))
                player.setLoses(c.getInt(c.getColumnIndex(col)));

            if (col.equals(Player.TAG_NAME))
                player.setName(c.getString(c.getColumnIndex(col)));

            if (col.equals(Player.TAG_PENALTIES))
                player.setPenaltiesPoint(c.getInt(c.getColumnIndex(col)));

            if (col.equals(Player.TAG_POINTS))
                player.setTotalAmountOfPoints(c.getInt(c.getColumnIndex(col)));

            if (col.equals(Player.TAG_PRESENCES))
                player.setNumberOfPresence(c.getInt(c.getColumnIndex(col)));

            if (col.equals(Player.TAG_SURNAME))
                player.setSurname(c.getString(c.getColumnIndex(col)));

            if (col.equals(Player.TAG_TOTAL_HIT))
                player.setTotalNumberOfHits(c.getInt(c.getColumnIndex(col)));

            if (col.equals(Player.TAG_WIN))
                player.setWin(c.getInt(c.getColumnIndex(col)));

        }
    }
}
