/*
 * Replays a game's list of player actions into per-frame score histories for two players. Each
 * action appends one PointEvolution to each player's current-frame list and updates the running
 * scores. A frame win moves both lists into the per-game lists and resets the scores; a game win
 * ends the replay. getAScoreSerie and getBScoreSerie turn an archived frame into an array of
 * running totals.
 */
package com.elvaria.snooker_scoreboard.model.stats;

import com.elvaria.snooker_scoreboard.model.PlayerAction;
import com.elvaria.snooker_scoreboard.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class PointsEvolver {
    /**
     * Running totals of the frame being replayed; set back to 0 at each frame win.
     */
    private int scoreA = 0;
    private int scoreB = 0;
    /**
     * Marks the player who did not act.
     */
    public static final int NOT_PLAYING = -1;
    private int hitNumber = 0;


    /**
     * One inner list per finished frame; the A and B lists grow together, so index n in both is
     * the same frame.
     */
    private List<List<PointEvolution>> gameAEvolution;
    private List<List<PointEvolution>> gameBEvolution;

    /**
     * Entries of the frame still being replayed, one per action, kept at equal length for A and B.
     */
    private List<PointEvolution> playerAEvolution;
    private List<PointEvolution> playerBEvolution;



    public PointsEvolver() {
        gameAEvolution = new ArrayList<>();
        gameBEvolution = new ArrayList<>();
        playerAEvolution = new ArrayList<>();
        playerBEvolution = new ArrayList<>();

    }


    /**
     * Both entries are appended in one step, so the i-th entries of the two lists always describe
     * the same action. An evolution value may be the NOT_PLAYING marker rather than points.
     */
    public void addAction(int scoreAEvolution, int scoreA, int scoreBEvolution, int scoreB)
    {
        //get EVolution for player A and B
        PointEvolution evolutionA = new PointEvolution(hitNumber,scoreAEvolution, scoreA);
        PointEvolution evolutionB = new PointEvolution(hitNumber, scoreBEvolution,scoreB);
        //Add to the point evolution
        playerAEvolution.add(evolutionA);
        playerBEvolution.add(evolutionB);
    }

    /**
     * Nothing is reset on entry, so a second call continues from the scores and lists left by the
     * first. Example: B_PENALIZED_4, A_MISSES_BALL, A_WIN_FRAME archives A entries with scores 4,
     * 4 and B entries with scores 0, 0. A null element throws when switched on, and an action with
     * no case is skipped.
     */
    public void generateFromGameHistory(List<PlayerAction> actionList)
    {


        for (int i = 0; i < actionList.size(); i++)
        {
            PlayerAction action = actionList.get(i);
            System.out.println("List " + action);
            switch (action)
            {
                // A frame win archives copies of both current lists and starts fresh ones, so
                // lists returned earlier by getPlayerAEvolution stop following the history.
                case A_WIN_FRAME:
                case B_WIN_FRAME:
                    //Create a new list with elem of playerAEvolutions
                    ArrayList<PointEvolution> AEvolution = new ArrayList<>(this.playerAEvolution);
                    ArrayList<PointEvolution> BEvolution = new ArrayList<>(this.playerBEvolution);
                    //Add them to respective game list
                    this.gameAEvolution.add(AEvolution);
                    this.gameBEvolution.add(BEvolution);
                    //Reinitilize the playerAEvolution and playerBEvolution
                    playerAEvolution = new ArrayList<>();
                    playerBEvolution = new ArrayList<>();
                    //ReInitialize the score
                    scoreA = 0;
                    scoreB = 0;
                    break;

                case A_WIN_GAME:
                case B_WIN_GAME:
                    // A game win ends the replay at once: later actions are not read, and entries
                    // since the last frame win stay unarchived.
                    return;

                //Player A hit a ball
                case A_MISSES_BALL:
                    // A miss records a change of 0 for both players and leaves both scores as they
                    // are.
                    addAction(0,scoreA,0, scoreB);
                    break;
                case A_POCKET_RED:
                    // A pot adds the ball's value to the shooter's score and records it as that
                    // player's change, with NOT_PLAYING for the opponent.
                    scoreA += AppConstants.RED_VALUE;
                    addAction(AppConstants.RED_VALUE, scoreA, NOT_PLAYING, scoreB);
                    break;
                case A_POCKET_YELLOW:
                    scoreA += AppConstants.YELLOW_VALUE;
                    addAction(AppConstants.YELLOW_VALUE, scoreA, NOT_PLAYING, scoreB);
                    break;
                case A_POCKET_GREEN:
                    scoreA += AppConstants.GREEN_VALUE;
                    addAction(AppConstants.GREEN_VALUE, scoreA, NOT_PLAYING, scoreB);
                    break;
                case A_POCKET_BROWN:
                    scoreA += AppConstants.BROWN_VALUE;
                    addAction(AppConstants.BROWN_VALUE, scoreA, NOT_PLAYING, scoreB);
                    break;
                case A_POCKET_BLUE:
                    scoreA += AppConstants.BLUE_VALUE;
                    addAction(AppConstants.BLUE_VALUE, scoreA, NOT_PLAYING, scoreB);
                    break;
                case A_POCKET_PINK:
                    scoreA += AppConstants.PINK_VALUE;
                    addAction(AppConstants.PINK_VALUE, scoreA, NOT_PLAYING, scoreB);
                    break;
                case A_POCKET_BLACK:
                    scoreA += AppConstants.BLACK_VALUE;
                    addAction(AppConstants.BLACK_VALUE, scoreA, NOT_PLAYING, scoreB);
                    break;


                //Player A penalized, points go to player B
                case A_PENALIZED_4:
                    // A foul gives its points to the opponent. A's entry records the negative
                    // penalty with an unchanged score, while B's entry holds NOT_PLAYING even
                    // though B's score rose by 4.
                    scoreB += 4;
                    addAction(-4,scoreA, NOT_PLAYING,scoreB);
                    break;
                case A_PENALIZED_5:
                    scoreB += 5;
                    addAction(-5,scoreA, NOT_PLAYING,scoreB);
                    break;
                case A_PENALIZED_6:
                    scoreB += 6;
                    addAction(-6,scoreA, NOT_PLAYING,scoreB);
                    break;
                case A_PENALIZED_7:
                    scoreB += 7;
                    addAction(-7,scoreA, NOT_PLAYING,scoreB);
                    break;

                //Player b
                case B_MISSES_BALL:
                    // Gives the same pair of entries as A_MISSES_BALL, so the history does not
                    // show which player missed.
                    addAction(0,scoreA,0, scoreB);
                    break;
                case B_POCKET_RED:
                    scoreB += AppConstants.RED_VALUE;
                    addAction(NOT_PLAYING, scoreA, AppConstants.RED_VALUE, scoreB);
                    break;
                case B_POCKET_YELLOW:
                    scoreB += AppConstants.YELLOW_VALUE;
                    addAction(NOT_PLAYING, scoreA, AppConstants.YELLOW_VALUE, scoreB);
                    break;
                case B_POCKET_GREEN:
                    scoreB += AppConstants.GREEN_VALUE;
                    addAction(NOT_PLAYING, scoreA, AppConstants.GREEN_VALUE, scoreB);
                    break;
                case B_POCKET_BROWN:
                    scoreB += AppConstants.BROWN_VALUE;
                    addAction(NOT_PLAYING, scoreA, AppConstants.BROWN_VALUE, scoreB);
                    break;
                case B_POCKET_BLUE:
                    scoreB += AppConstants.BLUE_VALUE;
                    addAction(NOT_PLAYING, scoreA, AppConstants.BLUE_VALUE, scoreB);
                    break;
                case B_POCKET_PINK:
                    scoreB += AppConstants.PINK_VALUE;
                    addAction(NOT_PLAYING, scoreA, AppConstants.PINK_VALUE, scoreB);
                    break;
                case B_POCKET_BLACK:
                    scoreB += AppConstants.BLACK_VALUE;
                    addAction(NOT_PLAYING, scoreA, AppConstants.BLACK_VALUE, scoreB);
                    break;

                case B_PENALIZED_4:
                    // Mirrors A's fouls: A gains the points and B's entry records the negative
                    // penalty.
                    scoreA += 4;
                    addAction(NOT_PLAYING,scoreA, -4,scoreB);
                    break;
                case B_PENALIZED_5:
                    scoreA += 5;
                    addAction(NOT_PLAYING,scoreA, -5,scoreB);
                    break;
                case B_PENALIZED_6:
                    scoreA += 6;
                    addAction(NOT_PLAYING,scoreA, -6,scoreB);
                    break;
                case B_PENALIZED_7:
                    scoreA += 7;
                    addAction(NOT_PLAYING,scoreA, -7,scoreB);
                    break;

            }

        }
    }

    /**
     * frame must be below getNumberOfFramePlayed, or get throws IndexOutOfBoundsException. Sizing
     * by B's list works because both lists of a frame have equal length. In the example above,
     * frame 0 gives {4, 4}.
     */
    public int[] getAScoreSerie(int frame)
    {
        int[] ret = new int[gameBEvolution.get(frame).size()];
        for (int i = 0; i < gameBEvolution.get(frame).size();i++)
                ret[i] = gameAEvolution.get(frame).get(i).getCurrentScore();
        return ret;
    }

    /**
     * Gives player B's totals the same way; in the same example frame 0 gives {0, 0}.
     */
    public int[] getBScoreSerie(int frame)
    {
        int[] ret = new int[gameAEvolution.get(frame).size()];
        for (int i = 0; i < gameAEvolution.get(frame).size();i++)
            ret[i] = gameBEvolution.get(frame).get(i).getCurrentScore();
        return ret;
    }

    public int getNumberOfFramePlayed()
    {
        // Counts only frames closed by a frame win, not the one still being replayed.
        return gameAEvolution.size();
    }


    //Accessors
    public List<List<PointEvolution>> getGameAEvolution() {
        return gameAEvolution;
    }

    public List<List<PointEvolution>> getGameBEvolution() {
        return gameBEvolution;
    }

    public List<PointEvolution> getPlayerAEvolution() {
        return playerAEvolution;
    }

    public List<PointEvolution> getPlayerBEvolution() {
        return playerBEvolution;
    }

    /**
     * The score series rely on the A and B lists of each frame having equal length; the setters do
     * not check this.
     */
    public void setGameAEvolution(List<List<PointEvolution>> gameAEvolution) {
        this.gameAEvolution = gameAEvolution;
    }

    public void setGameBEvolution(List<List<PointEvolution>> gameBEvolution) {
        this.gameBEvolution = gameBEvolution;
    }

    public void setPlayerAEvolution(List<PointEvolution> playerAEvolution) {
        this.playerAEvolution = playerAEvolution;
    }

    public void setPlayerBEvolution(List<PointEvolution> playerBEvolution) {
        this.playerBEvolution = playerBEvolution;
    }

}
