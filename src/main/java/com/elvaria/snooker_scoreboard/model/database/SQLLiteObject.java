/*
 * Contract for an object mapped to one table that supplies its own schema, row values and table
 * name.
 */
package com.elvaria.snooker_scoreboard.model.database;

import android.content.ContentValues;

public interface SQLLiteObject {

    void open();
    void close();

    long insert();

    int updateObject();

    int removeObject(int id);

    ContentValues getContentValues();

    String getTableName();

    String createTableRequest();



}
