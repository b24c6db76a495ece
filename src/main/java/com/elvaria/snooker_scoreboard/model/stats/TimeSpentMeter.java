/*
 * Splits a running clock between two players. Each endOfPresence call charges the time since the
 * last boundary to one player, then moves the boundary to that time stamp, so back-to-back calls
 * never count the same interval twice.
 */
package com.elvaria.snooker_scoreboard.model.stats;

public class TimeSpentMeter {
    private int startOfLastPresence, durationForA, durationForB;
    public static final int PLAYER_A = 0;
    public static final int PLAYER_B = 1;

    public TimeSpentMeter(int startPoint){
        startOfLastPresence = startPoint;
        durationForA = 0;
        durationForB = 0;
    }

    // adds the time since the start of the last presence to the given player's total and starts a new presence
    public void endOfPresence(int playerId, int currentTimeStamp){
        // For example, built with start 10, endOfPresence(PLAYER_A, 25) adds 15 to A, and a later
        // endOfPresence(PLAYER_B, 40) adds 15 to B.
        int lastDuration = currentTimeStamp - startOfLastPresence;
        if (playerId == PLAYER_A){
            durationForA += lastDuration;
        } else {
            durationForB += lastDuration;
        }
        startOfLastPresence = currentTimeStamp;
    }

    public int[] getSeries(){
        // Index 0 is A's total and index 1 is B's, matching the PLAYER_A and PLAYER_B values.
        return new int[]{durationForA, durationForB};
    }

    public static int getPlayerA() {
        return PLAYER_A;
    }

    public static int getPlayerB() {
        return PLAYER_B;
    }

    public int getStartOfLastPresence() {
        return startOfLastPresence;
    }

    public int getDurationForA() {
        return durationForA;
    }

    public int getDurationForB() {
        return durationForB;
    }

    public void setStartOfLastPresence(int startOfLastPresence) {
        this.startOfLastPresence = startOfLastPresence;
    }

    public void setDurationForA(int durationForA) {
        this.durationForA = durationForA;
    }

    public void setDurationForB(int durationForB) {
        this.durationForB = durationForB;
    }
}
