/*
 * Holds shared preference and table names plus the point value of each snooker ball, from red at 1
 * up to black at 7.
 */
package com.elvaria.snooker_scoreboard.utils;

public class AppConstants {
    public static String SharedPreferenceName = "MyPlayer";

    public static String TABLE_OPPONENT_ID = "idPlayer";

    public static String TABLE_NAME_OPPONENTS = "Opponents";

    //ball values
    public static final int RED_VALUE = 1;
    /**
     * Twice RED_VALUE, and equal to YELLOW_VALUE.
     */
    public static final int DOUBLE_RED_VALUE = 2;
    public static final int YELLOW_VALUE = 2;
    public static final int GREEN_VALUE = 3;
    public static final int BROWN_VALUE = 4;
    public static final int BLUE_VALUE = 5;
    public static final int PINK_VALUE = 6;
    public static final int BLACK_VALUE = 7;
}
