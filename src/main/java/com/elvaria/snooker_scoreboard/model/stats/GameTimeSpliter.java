/*
 * Splits a game's time into one TimeSpentMeter per frame. finishPresence ends a player's presence
 * in the current frame. finishFrame also ends it, stores that meter in gameMeter and opens the
 * next one at the same timestamp.
 */
package com.elvaria.snooker_scoreboard.model.stats;

import java.util.ArrayList;
import java.util.List;

public class GameTimeSpliter {

    private List<TimeSpentMeter> gameMeter;
    private TimeSpentMeter currentFrame;

    public GameTimeSpliter()
    {
        this.gameMeter = new ArrayList<>();
        // The first frame's meter starts at timestamp 0.
        this.currentFrame = new TimeSpentMeter(0);
    }

    public void finishFrame(int playerId,int timeStamp)
    {
        this.currentFrame.endOfPresence(playerId,timeStamp);
        this.gameMeter.add(currentFrame);
        currentFrame =  new TimeSpentMeter(timeStamp);
    }

    public void finishPresence(int playerId,int timeStamp)
    {
        this.currentFrame.endOfPresence(playerId,timeStamp);
    }

    public List<TimeSpentMeter> getGameMeter() {
        return gameMeter;
    }

    public void setGameMeter(List<TimeSpentMeter> gameMeter) {
        this.gameMeter = gameMeter;
    }



}
