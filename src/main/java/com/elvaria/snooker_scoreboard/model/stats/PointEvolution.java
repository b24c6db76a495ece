/*
 * One entry in a player's score history built by PointsEvolver. actionValue receives its
 * hitNumber. scoreEvolution is the points gained, 0 for a miss, a negative value for a penalty
 * given away, or -1 when the other player acted. currentScore is the running total after the
 * action.
 */
package com.elvaria.snooker_scoreboard.model.stats;

public class PointEvolution {
    private int actionValue;
    private int scoreEvolution;
    private int currentScore;

    public PointEvolution(int actionValue, int scoreEvolution, int currentScore) {
        this.actionValue = actionValue;
        this.scoreEvolution = scoreEvolution;
        this.currentScore = currentScore;
    }

    public int getActionValue() {
        return actionValue;
    }

    public int getScoreEvolution() {
        return scoreEvolution;
    }

    public int getCurrentScore() {
        return currentScore;
    }

    public void setActionValue(int actionValue) {
        this.actionValue = actionValue;
    }

    public void setScoreEvolution(int scoreEvolution) {
        this.scoreEvolution = scoreEvolution;
    }

    public void setCurrentScore(int currentScore) {
        this.currentScore = currentScore;

    }

}
