package com.elvaria.snooker_scoreboard.model;

import android.content.ContentValues;

/**
 * Career totals, per-frame counters and average-trend flags for one player. getContentValues
 * persists only the career totals.
 */
public class Player {
	/**
	 * -1 marks a player with no database id yet.
	 */
	private long idPlayer = -1;

	/*
	 * Database tag
	 */
	
	public static String TAG_NAME = "name";
	public static String TAG_SURNAME = "surname";
	
	/**
	 * These strings are the column keys written by getContentValues.
	 */
	public static String TAG_POINTS = "totalAmountOfPoints";
	public static String TAG_PENALTIES = "penaltiesPoint";
	public static String TAG_TOTAL_HIT = "totalHit";
	public static String TAG_BEST_STREAKS = "bestStreak";
	public static String TAG_WIN = "win";
	public static String TAG_LOSE = "LOSE";
	public static String TAG_FRAME_WIN = "frameWin";
	public static String TAG_FRAME_LOSE = "frameLose";
	public static String TAG_BALL_HIT = "ballHit";
	public static String TAG_BALL_POCKET = "ballPocket";
	public static String TAG_PRESENCES = "numberofPresence";


	public static String TAG_AVG_POINTS_GAME = "avgPointsPerGame";
	public static String TAG_AVG_POINTS_FRAME = "avgPointsPerFrame";
	
	public static final String TAG_LAST_AVG_POINTS_GAME = "lastAvgPointsPerGame";
	public static final String TAG_LAST_AVG_POINTS_FRAME = "lastAvgPointsPerFrame";


	/*
	 * Database index column
	 */
	public static int TAG_NAME_COLID = 0;
	public static int TAG_SURNAME_COLID = 1;

	private int win, loses;

	private boolean improvingPointsPerGame;
	private boolean improvingPointsPerFrame;

	private String name, surname;

	private int totalAmountOfPoints;
	private int totalNumberOfHits;
	private int penaltiesPoint;

	private int frameWin;
	private int frameLose;

	private int totalHit;
	private int currentBallHit;
	private int currentBallPocketed;
	private int ballPocket = 0;

	private int currentStreak;
	private int bestStreak;
	
	private int numberOfPresence = 0;

	private int currentFrameScore, currentPointsScore;

	private float oldAvgPointsPerGame = 0;
	private float lastAvgGamePoints = 0;

	private float oldAvgPointsPerFrame = 0;
	private float lastAvgFramePoints = 0;

	private boolean penalized = false;

	public Player() {
		name = "";
		surname = "";
		totalAmountOfPoints = 0;
		totalNumberOfHits = 0;
		penaltiesPoint = 0;
		totalHit = 0;
	}

	/**
	 * Counters keep Java's default of 0, the same values Player() sets explicitly.
	 */
	public Player(String name, String surname) {
		this.name = name;
		this.surname = surname;
	}
	
	/**
	 * Use to add directly the score of pocketed ball on the count
	 * @param ballValue
	 */
	public void pocketBall(int ballValue) {
		// pocket() also counts the hit, so one call raises both the hit and the pocket counters by
		// one.
		pocket();
		// The streak sums points, not balls; a red (1) then a black (7) gives 8.
		currentStreak += ballValue;
		currentPointsScore += ballValue;
		totalAmountOfPoints += ballValue;
	}

	/**
	 * Use this method when the player has made some fault and he must take a
	 * number of penalty points. This will also reset the current streak.
	 * 
	 * @param penaltyValue
	 */
	public void takePenalty(int penaltyValue) {
		// The best streak must be taken before the reset below, or the streak that just ended is
		// lost.
		checkCurrentStreak();
		currentStreak = 0;
		// A foul still counts as a hit in both hit counters.
		currentBallHit++;
		totalHit++;

		// Penalties only accumulate here; totalAmountOfPoints is not reduced.
		penaltiesPoint += penaltyValue;
	}


	/**
	 * Checks if the current streak is greater than the best streak of the
	 * player, and eventually it sets the new value as best streak.
	 */
	public void checkCurrentStreak() {
		if (currentStreak > bestStreak) {
			bestStreak = currentStreak;
		}
	}
	
	public void goOnTheTable() {
		// The previous streak is dropped without checkCurrentStreak, so it becomes the best only
		// if checked first.
		numberOfPresence++;
		currentStreak = 0;
	}
	
	public float getAvgStreak() {
		// 25 points over 2 presences gives 12.5.
		return numberOfPresence == 0 ? 0 : (float) totalAmountOfPoints/numberOfPresence;
	}
	
	/**
	 * Calculate the average of the total points scored by the one game.
	 */
	public void calculatePointsPerGameAvg() {
		// With no games recorded, the averages and the flag stay unchanged.
		if (win + loses != 0) {
			// The new average is compared with the one from before this call, which oldAvg then
			// holds: with averages 0, 10, 12, 11, the fourth call compares 11 with 12.
			float tmp = lastAvgGamePoints;
			lastAvgGamePoints = (float) totalAmountOfPoints / (win + loses);
			// Improving?
			if (lastAvgGamePoints - tmp >= 0) {
				improvingPointsPerGame = true;
			} else
				improvingPointsPerGame = false;

			oldAvgPointsPerGame = tmp;
		}
	}

	/**
	 * Calculate the points average per frame.
	 */
	public void calculatePointsPerFrameAvg() {
		if (frameWin + frameLose != 0) {
			// The same rotation as the per-game average, using frames as the divisor.
			float tmp = lastAvgFramePoints;
			lastAvgFramePoints = (float) totalAmountOfPoints
					/ (frameWin + frameLose);
			// Improving?
			if (lastAvgFramePoints - tmp >= 0) {
				improvingPointsPerFrame = true;
			} else
				improvingPointsPerFrame = false;
			oldAvgPointsPerFrame = tmp;
		}
	}

	/**
	 * Updates the improving flag and returns the last average of points scored
	 * per frame.
	 * 
	 * @return the last average of points per frame
	 */
	public float getAvgPointPerFrame() {

		// Improving?
		if (lastAvgFramePoints - oldAvgPointsPerFrame >= 0) {
			improvingPointsPerFrame = true;
		} else
			improvingPointsPerFrame = false;

		return lastAvgFramePoints;
	}

	/**
	 * Updates the improving flag and returns the last average of points scored
	 * per game.
	 * 
	 * @return the last average of points per game
	 */
	public float getAvgPointPerGame() {

		// Improving?
		if (lastAvgGamePoints - oldAvgPointsPerGame >= 0) {
			improvingPointsPerGame = true;
		} else
			improvingPointsPerGame = false;

		return lastAvgGamePoints;

	}

	/**
	 * Use to increase the number of frame won by one unit.
	 */
	public void winFrame() {
		frameWin++;
	}

	/**
	 * Use to increase the number of frame lost by one unit.
	 */
	public void loseFrame() {
		frameLose++;
	}

	/**
	 * To use every time the player hits a ball on the turn.
	 */
	public void hitBall() {
		currentBallHit++;
		totalHit++;
	}

	/**
	 * Use to add the number of pot ball for the current game.
	 */
	public void pocket() {
		// While only these methods change the counters, ballPocket never exceeds totalHit.
		hitBall(); // because the player should have hit first
					// the ball to pocket it
		currentBallPocketed++;
		ballPocket++;
	}

	public String getName() {
		return name;
	}

	public String getSurname() {
		return surname;
	}


	/**
	 * @return the totalAmountOfPoints
	 */
	public int getTotalAmountOfPoints() {
		return totalAmountOfPoints;
	}

	/**
	 * @return the totalNumberOfHits
	 */
	public int getTotalNumberOfHits() {
		// Only setTotalNumberOfHits changes this value; hitBall updates totalHit instead.
		return totalNumberOfHits;
	}

	/**
	 * @return the penaltiesPoint
	 */
	public int getPenaltiesPoint() {
		return penaltiesPoint;
	}

	/**
	 * @return the currentPointsScore
	 */
	public int getCurrentPointsScore() {
		return currentPointsScore;
	}

	/**
	 * @return the currentFrameScore
	 */
	public int getCurrentFrameScore() {
		return currentFrameScore;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param surname
	 *            the surname to set
	 */
	public void setSurname(String surname) {
		this.surname = surname;
	}

	/**
	 * @param totalAmountOfPoints
	 *            the totalAmountOfPoints to set
	 */
	public void setTotalAmountOfPoints(int totalAmountOfPoints) {
		this.totalAmountOfPoints = totalAmountOfPoints;
	}

	/**
	 * @param totalNumberOfHits
	 *            the totalNumberOfHits to set
	 */
	public void setTotalNumberOfHits(int totalNumberOfHits) {
		this.totalNumberOfHits = totalNumberOfHits;
	}

	/**
	 * @param penaltiesPoint
	 *            the penaltiesPoint to set
	 */
	public void setPenaltiesPoint(int penaltiesPoint) {
		this.penaltiesPoint = penaltiesPoint;
	}

	/**
	 * @param currentPointsScore
	 *            the currentPointsScore to set
	 */
	public void setCurrentPointsScore(int currentPointsScore) {
		this.currentPointsScore = currentPointsScore;
	}

	/**
	 * @param currentFrameScore
	 *            the currentFrameScore to set
	 */
	public void setCurrentFrameScore(int currentFrameScore) {
		this.currentFrameScore = currentFrameScore;
	}

	public int getTotalHit() {
		return totalHit;
	}

	public int getBestStreak() {
		return bestStreak;
	}

	public int getCurrentStreak() {
		return currentStreak;
	}

	public void setTotalHit(int totalHit) {
		this.totalHit = totalHit;
	}

	public void setBestStreak(int bestStreak) {
		this.bestStreak = bestStreak;
	}

	public void setCurrentStreak(int currentStreak) {
		this.currentStreak = currentStreak;
	}

	/**
	 * @return the win
	 */
	public int getWin() {
		return win;
	}

	/**
	 * @return the loses
	 */
	public int getLoses() {
		return loses;
	}

	/**
	 * @param win
	 *            the win to set
	 */
	public void setWin(int win) {
		this.win = win;
	}

	/**
	 * @param loses
	 *            the loses to set
	 */
	public void setLoses(int loses) {
		this.loses = loses;
	}

	/**
	 * @return the frameWin
	 */
	public int getFrameWin() {
		return frameWin;
	}

	/**
	 * @return the frameLose
	 */
	public int getFrameLose() {
		return frameLose;
	}

	/**
	 * @param frameWin
	 *            the frameWin to set
	 */
	public void setFrameWin(int frameWin) {
		this.frameWin = frameWin;
	}

	/**
	 * @param frameLose
	 *            the frameLose to set
	 */
	public void setFrameLose(int frameLose) {
		this.frameLose = frameLose;
	}

	/**
	 * @return the currentBallHit
	 */
	public int getCurrentBallHit() {
		return currentBallHit;
	}

	/**
	 * @param currentBallHit
	 *            the currentBallHit to set
	 */
	public void setCurrentBallHit(int currentBallHit) {
		this.currentBallHit = currentBallHit;
	}

	/**
	 * @return the avgPoints
	 */
	public float getAvgPoints() {
		// 25 points over 10 hits gives 2.5; zero hits gives 0.
		return totalHit == 0 ? 0 : (float) totalAmountOfPoints / totalHit;
	}

	/**
	 * @return the currentBallPocketed
	 */
	public int getCurrentBallPocketed() {
		return currentBallPocketed;
	}

	/**
	 * @param currentBallPocketed
	 *            the currentBallPocketed to set
	 */
	public void setCurrentBallPocketed(int currentBallPocketed) {
		this.currentBallPocketed = currentBallPocketed;
	}

	/**
	 * @return the ballPocket
	 */
	public int getBallPocket() {
		return ballPocket;
	}

	/**
	 * @return the penalized
	 */
	public boolean isPenalized() {
		return penalized;
	}

	/**
	 * @param ballPocket
	 *            the ballPocket to set
	 */
	public void setBallPocket(int ballPocket) {
		this.ballPocket = ballPocket;
	}

	/**
	 * @param penalized
	 *            the penalized to set
	 */
	public void setPenalized(boolean penalized) {
		this.penalized = penalized;
	}

	/**
	 * @return the numberOfPresence
	 */
	public int getNumberOfPresence() {
		return numberOfPresence;
	}

	/**
	 * @param numberOfPresence the numberOfPresence to set
	 */
	public void setNumberOfPresence(int numberOfPresence) {
		this.numberOfPresence = numberOfPresence;
	}
	/*
	 * Database
	 */

	public ContentValues getContentValues() {

		// idPlayer, per-frame counters, streaks in progress, averages and flags are not written.
		// TAG_BALL_HIT takes totalHit, while TAG_TOTAL_HIT takes totalNumberOfHits.
		ContentValues valuePlayer = new ContentValues();
		valuePlayer.put(TAG_NAME, getName());
		valuePlayer.put(TAG_SURNAME, getSurname());
		valuePlayer.put(TAG_WIN, getWin());
		valuePlayer.put(TAG_LOSE, getLoses());
		valuePlayer.put(TAG_BALL_HIT, getTotalHit());
		valuePlayer.put(TAG_BALL_POCKET, getBallPocket());
		valuePlayer.put(TAG_BEST_STREAKS, getBestStreak());
		valuePlayer.put(TAG_FRAME_LOSE, getFrameLose());
		valuePlayer.put(TAG_FRAME_WIN, getFrameWin());
		valuePlayer.put(TAG_PENALTIES, getPenaltiesPoint());
		valuePlayer.put(TAG_PRESENCES, getNumberOfPresence());
		valuePlayer.put(TAG_TOTAL_HIT, getTotalNumberOfHits());
		valuePlayer.put(TAG_POINTS, getTotalAmountOfPoints());
		return valuePlayer;
	}

	/**
	 * @return the idPlayer
	 */
	public long getIdPlayer() {
		return idPlayer;
	}

	/**
	 * @param idPlayer
	 *            the idPlayer to set
	 */
	public void setIdPlayer(long idPlayer) {
		this.idPlayer = idPlayer;
	}

	public boolean isImprovingPointsPerGame() {
		return improvingPointsPerGame;
	}

	public boolean isImprovingPointsPerFrame() {
		return improvingPointsPerFrame;
	}

	public void setImprovingPointsPerGame(boolean improvingPointsPerGame) {
		this.improvingPointsPerGame = improvingPointsPerGame;
	}

	public void setImprovingPointsPerFrame(boolean improvingPointsPerFrame) {
		this.improvingPointsPerFrame = improvingPointsPerFrame;
	}

	public void setOldAvgPointsPerGame(float avgPointsPerGame) {
		this.oldAvgPointsPerGame = avgPointsPerGame;
	}
	
	public void setLastAvgGamePoints(float lastAvgGamePoints) {
		this.lastAvgGamePoints = lastAvgGamePoints;
	}

	public float getOldAvgPointsPerGame() {
		return oldAvgPointsPerGame;
	}
	/**
	 * @return the lastAvgGamePoints
	 */
	public float getLastAvgGamePoints() {
		return lastAvgGamePoints;
	}
	
	public float getOldAvgPointsPerFrame() {
		return oldAvgPointsPerFrame;
	}

	public void setOldAvgPointsPerFrame(float oldAvgPointsPerFrame) {
		this.oldAvgPointsPerFrame = oldAvgPointsPerFrame;
	}
	/**
	 * @param lastAvgFramePoints the lastAvgFramePoints to set
	 */
	public void setLastAvgFramePoints(float lastAvgFramePoints) {
		this.lastAvgFramePoints = lastAvgFramePoints;
	}
	/**
	 * @return the lastAvgFramePoints
	 */
	public float getLastAvgFramePoints() {
		return lastAvgFramePoints;
	}


}
