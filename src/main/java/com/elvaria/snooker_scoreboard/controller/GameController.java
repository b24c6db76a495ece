/*
 * Keeps the state of a two-player snooker game in one shared instance. It tracks which balls
 * remain, whose visit it is, whether the last pot was a red or a colour, both players' counters,
 * and a per-frame list of PlayerAction entries. Each pot, free ball, removal or penalty call
 * checks the ball flags, updates the current Player and appends one entry to the frame list; most
 * then recompute the show flags the screen reads. cancelLastAction reads the newest entry and runs
 * the matching inverse, which takes that entry off again. launchGame must run first, since it sets
 * the players, the time spliter and the lists, and setContext must precede finishGame, which
 * builds the share text.
 */
package com.elvaria.snooker_scoreboard.controller;

import android.content.Context;

import com.elvaria.snooker_scoreboard.R;
import com.elvaria.snooker_scoreboard.exception.BallNotPocketableExcption;
import com.elvaria.snooker_scoreboard.exception.BallNotRemovableException;
import com.elvaria.snooker_scoreboard.model.Player;
import com.elvaria.snooker_scoreboard.model.PlayerAction;
import com.elvaria.snooker_scoreboard.model.stats.GameTimeSpliter;
import com.elvaria.snooker_scoreboard.model.stats.TimeSpentMeter;
import com.elvaria.snooker_scoreboard.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class GameController {

	/**
	 * Created on the first getInstance call; later calls return the same object, so all callers
	 * see one game state.
	 */
	private static GameController instance;

	private static String TAG = "GameController";

	/**
	 * Reds left on the table, from 15 down to 0; pots and removal decrement it and the undo paths
	 * add back.
	 */
	private int numberOfRedBall = 15;
	/**
	 * Chooses who breaks in frame 1; finishFrame alternates from it using frameNumber parity.
	 */
	private boolean playerABegins = true;
	/**
	 * True while a red has just been potted and a colour is due; it decides which pot calls pass
	 * their checks and which balls updateDisplayedBalls offers.
	 */
	private boolean lastPocketRed = false;
	/**
	 * True after a colour or a colour-valued free ball; once reds are gone it makes the colour
	 * pots demand the lowest remaining colour first.
	 */
	private boolean lastPocketColor = false;
	/**
	 * Each colour flag stays true while that ball is on the table; only colour pot calls made with
	 * no reds left, and removeBall, set one to false.
	 */
	private boolean yellowBall = true;
	private boolean blueBall = true;
	private boolean greenBall = true;
	private boolean brownBall = true;
	private boolean pinkBall = true;
	private boolean blackBall = true;
	private boolean missed = true;
	/**
	 * Filled by finishGame through generateShareText and returned by getShareText; empty until
	 * then.
	 */
	private String mGeneratedShareText = "";

	/**
	 * Flags read through the isShow getters; updateDisplayedBalls derives them from the ball
	 * flags, lastPocketRed and the newest history entries, and setShowFreeBalls can override
	 * showFreeBalls.
	 */
	private boolean showFreeBalls = false;
	private boolean showRed = false;
	private boolean showYellow = false;
	private boolean showGreen = false;
	private boolean showBrown = false;
	private boolean showBlue = false;
	private boolean showPink = false;
	private boolean showBlack = false;
	/**
	 * Whether an undo is offered; pots, penalties and changePlayer raise it, and finishFrame and
	 * cancelLastAction lower it when only the opening entry is left.
	 */
	private boolean displayCancel = false;

	/**
	 * Package-visible; launchGame assigns both and picks currentPlaying, so every scoring call
	 * needs launchGame to have run.
	 */
	Player playerA;
	Player playerB;
	Player currentPlaying;

	/**
	 * Set to 1 by launchGame and incremented by finishFrame; its parity decides who starts the
	 * next frame.
	 */
	private int frameNumber = 0;
	private int pointRemaining = 0;

	private Context mContext;

	/**
	 * Undo stack for the frame in play: the first entry is GAME_STARTED or FRAME_STARTED, and each
	 * scoring call pushes one entry that its cancel routine later pops.
	 */
	private ArrayList<PlayerAction> mFrameHistory = new ArrayList<PlayerAction>();
	/**
	 * Collects the entries of finished frames plus the game result entry written by finishGame.
	 */
	private ArrayList<PlayerAction> mGameHistory = new ArrayList<PlayerAction>();
	/**
	 * Replaced at each launchGame; changePlayer, finishFrame and finishGame book time on it for
	 * the player at the table.
	 */
	private GameTimeSpliter spliter;

	public static GameController getInstance() {
		if (instance == null) {
			instance = new GameController();
		}
		return instance;
	}

	/**
	 * Returns the most points still available from fixed totals. With reds up, each red is worth 8
	 * (1 plus a black) and the colours 27 (2+3+4+5+6+7); a pending red adds 7 for the colour that
	 * may follow it. Example: 15 reds and no red pending gives 27 + 8*15 = 147. With reds gone the
	 * total is the colours still up, so pink and black alone give 13.
	 */
	public int getPointsRemaining() {
		int result = 0;
		if (numberOfRedBall > 0 && lastPocketRed) {
			result = 34 + (8 * numberOfRedBall);
		} else if (numberOfRedBall > 0 && !lastPocketRed) {
			result = 27 + (8 * numberOfRedBall);
		} else if (numberOfRedBall == 0 && lastPocketRed) {
			result = 34;
		} else if (yellowBall) {
			result = 27;
		} else if (greenBall) {
			result = 25;
		} else if (brownBall) {
			result = 22;
		} else if (blueBall) {
			result = 18;
		} else if (pinkBall) {
			result = 13;
		} else if (blackBall) {
			result = 7;
		}
		return result;
	}

	public void launchGame(Player player1, Player player2) {

		mFrameHistory.clear();

		this.playerA = player1;
		this.playerB = player2;
		// Frame points and frame counts are zeroed; the lifetime totals kept on Player are left as
		// they are.
		this.playerA.setCurrentPointsScore(0);
		this.playerA.setCurrentFrameScore(0);
		this.playerB.setCurrentPointsScore(0);
		this.playerB.setCurrentFrameScore(0);

		if (playerABegins) {
			currentPlaying = playerA;
		} else {
			currentPlaying = playerB;
		}
		// goOnTheTable is called for whoever takes the table, here and in changePlayer and
		// finishFrame.
		currentPlaying.goOnTheTable();

		this.numberOfRedBall = 15;
		this.yellowBall = true;
		this.greenBall = true;
		this.brownBall = true;
		this.blueBall = true;
		this.pinkBall = true;
		this.blackBall = true;
		this.showRed = true;
		this.frameNumber = 1;
		this.lastPocketRed = false;
		this.lastPocketColor = false;
		this.displayCancel = false;
		// Both lists are replaced, so a list taken earlier from getGameHistory no longer follows
		// this game.
		mGameHistory = new ArrayList<PlayerAction>();
		mFrameHistory = new ArrayList<PlayerAction>();
		spliter = new GameTimeSpliter();
		// The opening entry keeps the stack non-empty, which getLastAction and the undo paths rely
		// on.
		mFrameHistory.add(PlayerAction.GAME_STARTED);
		updateDisplayedBalls();
	}

	/**
	 * A red is refused while a colour is due or none are left; otherwise the player is credited
	 * with RED_VALUE and a colour becomes due.
	 */
	public void pocketRed() throws BallNotPocketableExcption {
		if (lastPocketRed || numberOfRedBall == 0) {
			throw new BallNotPocketableExcption();
		} else {
			currentPlaying.pocketBall(AppConstants.RED_VALUE);
			this.lastPocketColor = false;
			this.lastPocketRed = true;
			this.numberOfRedBall--;
			missed = false;
			displayCancel = true;

			// The entry records which player potted, though cancelLastAction treats the A and B
			// forms alike and undoes against currentPlaying.
			if (currentPlaying == playerA) {
				mFrameHistory.add(PlayerAction.A_POCKET_RED);
			} else {
				mFrameHistory.add(PlayerAction.B_POCKET_RED);
			}
		}
		updateDisplayedBalls();
	}

	/**
	 * Two reds in one stroke: the counters move directly, two pocketed balls and two points for a
	 * single hit, and one colour becomes due. It needs at least two reds, so with one left the
	 * call throws.
	 */
	public void pocketTwoRed() throws BallNotPocketableExcption {
		if (lastPocketRed || numberOfRedBall < 2) {
			throw new BallNotPocketableExcption();
		} else {
			currentPlaying.setCurrentBallPocketed(currentPlaying
					.getCurrentBallPocketed() + 2);
			currentPlaying.setBallPocket(currentPlaying.getBallPocket() + 2);
			currentPlaying.setTotalHit(currentPlaying.getTotalHit() + 1);
			currentPlaying
					.setCurrentBallHit(currentPlaying.getCurrentBallHit() + 1);
			currentPlaying.setTotalAmountOfPoints(currentPlaying
					.getTotalAmountOfPoints() + 2);
			currentPlaying.setCurrentPointsScore(currentPlaying
					.getCurrentPointsScore() + 2);
			currentPlaying.setCurrentStreak(currentPlaying.getCurrentStreak()
					+ 2);
			this.lastPocketColor = false;
			this.lastPocketRed = true;
			this.numberOfRedBall -= 2;
			missed = false;
			displayCancel = true;
			if (currentPlaying == playerA) {
				mFrameHistory.add(PlayerAction.A_POCKET_DOUBLE_RED);
			} else {
				mFrameHistory.add(PlayerAction.B_POCKET_DOUBLE_RED);
			}
		}
		updateDisplayedBalls();
	}

	/**
	 * Takes off, without scoring, the ball a free ball would name: a red while any remain, else
	 * the lowest colour. With only the black left, getFreeBallValue gives -1, the default branch
	 * runs and nothing changes.
	 */
	public void removeBall() throws BallNotRemovableException {
		int freeBallValue = getFreeBallValue();

		switch (freeBallValue) {
		case AppConstants.RED_VALUE:
			if (numberOfRedBall < 1) {
				throw new BallNotRemovableException();
			} else {
				numberOfRedBall--;
				mFrameHistory.add(PlayerAction.REMOVE_RED);
			}
			updateDisplayedBalls();
			break;
		case AppConstants.YELLOW_VALUE:
			if (numberOfRedBall > 0) {
				throw new BallNotRemovableException();
			} else {
				yellowBall = false;
				mFrameHistory.add(PlayerAction.REMOVE_YELLOW);
			}
			updateDisplayedBalls();
			break;
		case AppConstants.GREEN_VALUE:
			if (numberOfRedBall > 0) {
				throw new BallNotRemovableException();
			} else {
				greenBall = false;
				mFrameHistory.add(PlayerAction.REMOVE_GREEN);
			}
			updateDisplayedBalls();
			break;
		case AppConstants.BROWN_VALUE:
			if (numberOfRedBall > 0) {
				throw new BallNotRemovableException();
			} else {
				brownBall = false;
				mFrameHistory.add(PlayerAction.REMOVE_BROWN);
			}
			updateDisplayedBalls();
			break;
		case AppConstants.BLUE_VALUE:
			if (numberOfRedBall > 0) {
				throw new BallNotRemovableException();
			} else {
				blueBall = false;
				mFrameHistory.add(PlayerAction.REMOVE_BLUE);
			}
			updateDisplayedBalls();
			break;
		case AppConstants.PINK_VALUE:
			if (numberOfRedBall > 0) {
				throw new BallNotRemovableException();
			} else {
				pinkBall = false;
				mFrameHistory.add(PlayerAction.REMOVE_PINK);
			}
			updateDisplayedBalls();
			break;
		default:
			break;
		}
	}

	/**
	 * Drops the last history entry, the removal that cancelLastAction undoes.
	 */
	public void cancelRemoveBall(int freeBallValue) {
		switch (freeBallValue) {
		// The value comes from the REMOVE entry cancelLastAction matched, not from the table, so
		// the ball restored is the one that was removed.
		case AppConstants.RED_VALUE:
			numberOfRedBall++;
			mFrameHistory.remove(mFrameHistory.size() - 1);
			updateDisplayedBalls();
			break;
		case AppConstants.YELLOW_VALUE:
			yellowBall = true;
			mFrameHistory.remove(mFrameHistory.size() - 1);
			updateDisplayedBalls();
			break;
		case AppConstants.GREEN_VALUE:
			greenBall = true;
			mFrameHistory.remove(mFrameHistory.size() - 1);
			updateDisplayedBalls();
			break;
		case AppConstants.BROWN_VALUE:
			brownBall = true;
			mFrameHistory.remove(mFrameHistory.size() - 1);
			updateDisplayedBalls();
			break;
		case AppConstants.BLUE_VALUE:
			blueBall = true;
			mFrameHistory.remove(mFrameHistory.size() - 1);
			updateDisplayedBalls();
			break;
		case AppConstants.PINK_VALUE:
			pinkBall = true;
			mFrameHistory.remove(mFrameHistory.size() - 1);
			updateDisplayedBalls();
			break;
		default:
			break;
		}

	}

	/**
	 * Needs the yellow on the table and, while reds remain, a pending red. With reds gone and no
	 * red pending it is the yellow's turn in sequence and the ball leaves the table; potted right
	 * after the last red it scores as a colour and stays up.
	 */
	public void pocketYellow() throws BallNotPocketableExcption {

		if (!yellowBall) {
			throw new BallNotPocketableExcption();
		} else if (numberOfRedBall > 0 && !lastPocketRed) {
			throw new BallNotPocketableExcption();
		} else if (numberOfRedBall == 0 && !lastPocketRed) {
			yellowBall = false;
		}
		// Every colour pot sets lastPocketColor and clears lastPocketRed, so while reds remain the
		// next pot must be a red.
		displayCancel = true;
		lastPocketColor = true;
		currentPlaying.pocketBall(AppConstants.YELLOW_VALUE);
		lastPocketRed = false;
		missed = false;
		if (currentPlaying == playerA) {
			mFrameHistory.add(PlayerAction.A_POCKET_YELLOW);
		} else {
			mFrameHistory.add(PlayerAction.B_POCKET_YELLOW);
		}
		updateDisplayedBalls();
	}

	/**
	 * Names the lowest ball on the table: red while any remain, then yellow through pink; -1 when
	 * only the black, or nothing, is left.
	 */
	public int getFreeBallValue() {
		int freeBallValue = -1;
		if (numberOfRedBall > 0) {
			freeBallValue = AppConstants.RED_VALUE;
		} else if (yellowBall) {
			freeBallValue = AppConstants.YELLOW_VALUE;
		} else if (greenBall) {
			freeBallValue = AppConstants.GREEN_VALUE;
		} else if (brownBall) {
			freeBallValue = AppConstants.BROWN_VALUE;
		} else if (blueBall) {
			freeBallValue = AppConstants.BLUE_VALUE;
		} else if (pinkBall) {
			freeBallValue = AppConstants.PINK_VALUE;
		}

		return freeBallValue;
	}

	/**
	 * Credits one ball at the value of the ball a free ball stands for; with reds gone and yellow
	 * still up the value is YELLOW_VALUE. No ball flag or red count changes, so cancelFreeBall can
	 * recompute the same value later.
	 */
	public void pocketFreeBall() {
		int freeballValue = getFreeBallValue();
		if (freeballValue != -1) {
			currentPlaying.setCurrentPointsScore(currentPlaying
					.getCurrentPointsScore()
					+ freeballValue);
			currentPlaying.setTotalAmountOfPoints(currentPlaying
					.getTotalAmountOfPoints() + freeballValue);
			currentPlaying.setCurrentStreak(currentPlaying.getCurrentStreak()
					+ freeballValue);
			currentPlaying.setCurrentBallPocketed(currentPlaying
					.getCurrentBallPocketed() + 1);
			currentPlaying.setBallPocket(currentPlaying.getBallPocket() + 1);
			currentPlaying
					.setCurrentBallHit(currentPlaying.getCurrentBallHit() + 1);
			currentPlaying.setTotalHit(currentPlaying.getTotalHit() + 1);

			if (currentPlaying == playerA) {
				mFrameHistory.add(PlayerAction.A_POCKET_ONE_FREE_BALL);
			} else {
				mFrameHistory.add(PlayerAction.B_POCKET_ONE_FREE_BALL);
			}

			// A colour-valued free ball leaves a red due next, and a red-valued one leaves a
			// colour due, as pocketRed does.
			if (freeballValue > AppConstants.RED_VALUE) {
				lastPocketColor = true;
				lastPocketRed = false;
			} else {
				lastPocketColor = false;
				lastPocketRed = true;
			}
		}
		// Runs even when the value is -1 and nothing was credited.
		updateDisplayedBalls();
	}

	/**
	 * Credits two points and two pocketed balls for one stroke, takes one red off the count and
	 * leaves a colour due. It makes no legality check of its own, and lowers showFreeBalls before
	 * the display is recomputed.
	 */
	public void pocketTwoPointsFreeBall() {

		currentPlaying.setCurrentPointsScore(currentPlaying
				.getCurrentPointsScore() + 2);
		currentPlaying.setTotalAmountOfPoints(currentPlaying
				.getTotalAmountOfPoints() + 2);
		currentPlaying.setBallPocket(currentPlaying.getBallPocket() + 2);
		currentPlaying.setCurrentBallPocketed(currentPlaying
				.getCurrentBallPocketed() + 2);
		currentPlaying.hitBall();
		lastPocketRed = true;
		lastPocketColor = false;
		numberOfRedBall--;
		showFreeBalls = false;
		if (currentPlaying == playerA) {
			mFrameHistory.add(PlayerAction.A_POCKET_TWO_FREE_BALLS);
		} else {
			mFrameHistory.add(PlayerAction.B_POCKET_TWO_FREE_BALLS);
		}
		updateDisplayedBalls();
	}

	/**
	 * Besides the red-phase check, once reds are gone a colour pot after another colour is refused
	 * while the yellow is up. The green leaves the table only when reds are gone and the previous
	 * pot was a colour, so a pot right after the last red keeps it up. Example: reds 0, yellow
	 * gone, last pot yellow; every check passes and green is cleared.
	 */
	public void pocketGreen() throws BallNotPocketableExcption {
		if (!greenBall) {
			throw new BallNotPocketableExcption();
		} else if (numberOfRedBall > 0 && !lastPocketRed) {
			throw new BallNotPocketableExcption();
		} else if (numberOfRedBall == 0 && lastPocketColor && yellowBall) {
			throw new BallNotPocketableExcption();
		} else if (numberOfRedBall == 0 && lastPocketColor && !lastPocketRed) {
			greenBall = false;
		}

		displayCancel = true;
		lastPocketColor = true;
		lastPocketRed = false;
		currentPlaying.pocketBall(AppConstants.GREEN_VALUE);
		missed = false;
		if (currentPlaying == playerA) {
			mFrameHistory.add(PlayerAction.A_POCKET_GREEN);
		} else {
			mFrameHistory.add(PlayerAction.B_POCKET_GREEN);
		}
		updateDisplayedBalls();

	}

	/**
	 * Same pattern as pocketGreen, but both yellow and green must be off before the brown can
	 * follow a colour in sequence.
	 */
	public void pocketBrown() throws BallNotPocketableExcption {

		if (!brownBall) {
			throw new BallNotPocketableExcption();
		} else if (numberOfRedBall > 0 && !lastPocketRed) {
			throw new BallNotPocketableExcption();
		} else if (numberOfRedBall == 0 && lastPocketColor
				&& (yellowBall || greenBall)) {
			throw new BallNotPocketableExcption();
		} else if (numberOfRedBall == 0 && !lastPocketRed && lastPocketColor) {
			brownBall = false;
		}

		displayCancel = true;
		lastPocketColor = true;
		lastPocketRed = false;
		currentPlaying.pocketBall(AppConstants.BROWN_VALUE);
		missed = false;

		if (currentPlaying == playerA) {
			mFrameHistory.add(PlayerAction.A_POCKET_BROWN);
		} else {
			mFrameHistory.add(PlayerAction.B_POCKET_BROWN);
		}
		updateDisplayedBalls();
	}

	/**
	 * Same pattern as pocketGreen, with yellow, green and brown all required off before the blue
	 * follows a colour.
	 */
	public void pocketBlue() throws BallNotPocketableExcption {
		if (!blueBall) {
			throw new BallNotPocketableExcption();
		} else if (numberOfRedBall > 0 && !lastPocketRed) {
			throw new BallNotPocketableExcption();
		} else if (numberOfRedBall == 0 && lastPocketColor
				&& (yellowBall || greenBall || brownBall)) {
			throw new BallNotPocketableExcption();
		} else if (numberOfRedBall == 0 && !lastPocketRed && lastPocketColor) {
			blueBall = false;
		}

		displayCancel = true;
		lastPocketColor = true;
		lastPocketRed = false;
		currentPlaying.pocketBall(AppConstants.BLUE_VALUE);
		missed = false;

		if (currentPlaying == playerA) {
			mFrameHistory.add(PlayerAction.A_POCKET_BLUE);
		} else {
			mFrameHistory.add(PlayerAction.B_POCKET_BLUE);
		}
		updateDisplayedBalls();
	}

	/**
	 * Same pattern as pocketGreen, with every lower colour required off before the pink follows a
	 * colour.
	 */
	public void pocketPink() throws BallNotPocketableExcption {
		if (!pinkBall) {
			throw new BallNotPocketableExcption();
		} else if (numberOfRedBall > 0 && !lastPocketRed) {
			throw new BallNotPocketableExcption();
		} else if (numberOfRedBall == 0 && lastPocketColor
				&& (yellowBall || greenBall || brownBall || blueBall)) {
			throw new BallNotPocketableExcption();
		} else if (numberOfRedBall == 0 && !lastPocketRed && lastPocketColor) {
			pinkBall = false;
		}

		displayCancel = true;
		lastPocketColor = true;
		lastPocketRed = false;
		currentPlaying.pocketBall(AppConstants.PINK_VALUE);
		missed = false;
		if (currentPlaying == playerA) {
			mFrameHistory.add(PlayerAction.A_POCKET_PINK);
		} else {
			mFrameHistory.add(PlayerAction.B_POCKET_PINK);
		}
		updateDisplayedBalls();
	}

	/**
	 * Same pattern as pocketGreen; clearing blackBall empties the table, after which
	 * getPointsRemaining gives 0.
	 */
	public void pocketBlack() throws BallNotPocketableExcption {
		if (!blackBall) {
			throw new BallNotPocketableExcption();
		} else if (numberOfRedBall > 0 && !lastPocketRed) {
			throw new BallNotPocketableExcption();
		} else if (numberOfRedBall == 0 && lastPocketColor
				&& (yellowBall || greenBall || brownBall || blueBall || pinkBall)) {
			throw new BallNotPocketableExcption();
		} else if (numberOfRedBall == 0 && !lastPocketRed && lastPocketColor) {
			blackBall = false;
		}

		displayCancel = true;
		lastPocketColor = true;
		lastPocketRed = false;
		currentPlaying.pocketBall(AppConstants.BLACK_VALUE);
		missed = false;
		if (currentPlaying == playerA) {
			mFrameHistory.add(PlayerAction.A_POCKET_BLACK);
		} else {
			mFrameHistory.add(PlayerAction.B_POCKET_BLACK);
		}
		updateDisplayedBalls();
	}

	/**
	 * Charges the striker through takePenalty and gives the opponent 4 points, to both frame and
	 * total. The show flags are not recomputed here; when the following changePlayer adds a MISSES
	 * entry right after this PENALIZED one, updateDisplayedBalls raises showFreeBalls.
	 */
	public void penalty4() {
		currentPlaying.takePenalty(4);
		displayCancel = true;
		if (currentPlaying == playerA) {
			playerB.setCurrentPointsScore(playerB.getCurrentPointsScore() + 4);
			playerB.setTotalAmountOfPoints(playerB.getTotalAmountOfPoints() + 4);
			mFrameHistory.add(PlayerAction.A_PENALIZED_4);
		} else {
			playerA.setCurrentPointsScore(playerA.getCurrentPointsScore() + 4);
			playerA.setTotalAmountOfPoints(playerA.getTotalAmountOfPoints() + 4);
			mFrameHistory.add(PlayerAction.B_PENALIZED_4);
		}
	}

	/**
	 * Same as penalty4 with a value of 5.
	 */
	public void penalty5() {
		currentPlaying.takePenalty(5);
		displayCancel = true;

		if (currentPlaying == playerA) {
			playerB.setCurrentPointsScore(playerB.getCurrentPointsScore() + 5);
			playerB.setTotalAmountOfPoints(playerB.getTotalAmountOfPoints() + 5);
			mFrameHistory.add(PlayerAction.A_PENALIZED_5);
		} else {
			playerA.setCurrentPointsScore(playerA.getCurrentPointsScore() + 5);
			playerA.setTotalAmountOfPoints(playerA.getTotalAmountOfPoints() + 5);
			mFrameHistory.add(PlayerAction.B_PENALIZED_5);
		}
	}

	/**
	 * Same as penalty4 with a value of 6.
	 */
	public void penalty6() {
		currentPlaying.takePenalty(6);
		displayCancel = true;
		if (currentPlaying == playerA) {
			playerB.setCurrentPointsScore(playerB.getCurrentPointsScore() + 6);
			playerB.setTotalAmountOfPoints(playerB.getTotalAmountOfPoints() + 6);
			mFrameHistory.add(PlayerAction.A_PENALIZED_6);
		} else {
			playerA.setCurrentPointsScore(playerA.getCurrentPointsScore() + 6);
			playerA.setTotalAmountOfPoints(playerA.getTotalAmountOfPoints() + 6);
			mFrameHistory.add(PlayerAction.B_PENALIZED_6);
		}
	}

	/**
	 * Same as penalty4 with a value of 7.
	 */
	public void penalty7() {
		currentPlaying.takePenalty(7);
		displayCancel = true;
		if (currentPlaying == playerA) {
			playerB.setCurrentPointsScore(playerB.getCurrentPointsScore() + 7);
			playerB.setTotalAmountOfPoints(playerB.getTotalAmountOfPoints() + 7);
			mFrameHistory.add(PlayerAction.A_PENALIZED_7);
		} else {
			playerA.setCurrentPointsScore(playerA.getCurrentPointsScore() + 7);
			playerA.setTotalAmountOfPoints(playerA.getTotalAmountOfPoints() + 7);
			mFrameHistory.add(PlayerAction.B_PENALIZED_7);
		}
	}

	/**
	 * Ends the current visit. The pending red is cleared, so the incoming player starts on a red or
	 * the lowest colour. The visit is logged as a miss, which cancelMiss undoes.
	 */
	public void changePlayer(int currentTime) {
		currentPlaying.checkCurrentStreak();
		// Clearing the pending red means a red left without its colour is not carried over to the
		// incoming player; cancelMiss sets it back.
		lastPocketRed = false;
		currentPlaying.hitBall();
		displayCancel = true;
		if (currentPlaying == playerA) {
			// Time is booked to the outgoing side before currentPlaying switches.
			spliter.finishPresence(TimeSpentMeter.PLAYER_A, currentTime);
			currentPlaying = playerB;
			playerB.goOnTheTable();
			mFrameHistory.add(PlayerAction.A_MISSES_BALL);
		} else {
			spliter.finishPresence(TimeSpentMeter.PLAYER_B, currentTime);
			currentPlaying = playerA;
			playerA.goOnTheTable();
			mFrameHistory.add(PlayerAction.B_MISSES_BALL);
		}
		updateDisplayedBalls();
	}

	/**
	 * Compares frame points only; null when level, which finishGame and getGameWinner treat as no
	 * frame to credit.
	 */
	public Player getFrameWinner() {
		Player frameWinner = null;
		if (playerA.getCurrentPointsScore() == playerB.getCurrentPointsScore()) {
			frameWinner = null;
		} else if (playerA.getCurrentPointsScore() > playerB
				.getCurrentPointsScore()) {
			frameWinner = playerA;
		} else {
			frameWinner = playerB;
		}
		return frameWinner;
	}

	/**
	 * Credits the frame on points, picks the next breaker, resets the table and archives the
	 * frame's entries. Level points reach the else branch and credit player B.
	 */
	public void finishFrame(int currentTime) {
		Player newCurrentPlayer = null;
		currentPlaying.checkCurrentStreak();
		if (currentPlaying == playerA) {
			spliter.finishFrame(TimeSpentMeter.PLAYER_A, currentTime);
		} else {
			spliter.finishFrame(TimeSpentMeter.PLAYER_B, currentTime);
		}

		if (playerA.getCurrentPointsScore() > playerB.getCurrentPointsScore()) {
			playerA.winFrame();
			playerB.loseFrame();
			playerA.setCurrentFrameScore(playerA.getCurrentFrameScore() + 1);
			// Set to zero for other frame
			playerA.setCurrentPointsScore(0);
			playerB.setCurrentPointsScore(0);

			mFrameHistory.add(PlayerAction.A_WIN_FRAME);

		} else {
			playerB.winFrame();
			playerA.loseFrame();
			// Set to zero for other frame
			playerA.setCurrentPointsScore(0);
			playerB.setCurrentPointsScore(0);

			playerB.setCurrentFrameScore(playerB.getCurrentFrameScore() + 1);

			mFrameHistory.add(PlayerAction.B_WIN_FRAME);
		}

		// Breaker by parity of the finished frame's number. Example: A begins, frame 1 ends, 1 is
		// odd, so B breaks frame 2; after frame 2, A breaks again.
		if (playerABegins && (frameNumber % 2 == 0)) {
			newCurrentPlayer = playerA;
		} else if (playerABegins && (frameNumber % 2 != 0)) {
			newCurrentPlayer = playerB;
		} else if (!playerABegins && (frameNumber % 2 != 0)) {
			newCurrentPlayer = playerA;
		} else if (!playerABegins && (frameNumber % 2 == 0)) {
			newCurrentPlayer = playerB;
		}
		currentPlaying = newCurrentPlayer;
		currentPlaying.goOnTheTable();

		this.numberOfRedBall = 15;
		this.yellowBall = true;
		this.greenBall = true;
		this.brownBall = true;
		this.blueBall = true;
		this.pinkBall = true;
		this.blackBall = true;
		this.lastPocketColor = false;
		this.lastPocketRed = false;

		updateDisplayedBalls();
		// Archived after the WIN_FRAME entry, so the game list holds each frame ending with its
		// winner; the new stack starts with FRAME_STARTED, leaving nothing to undo.
		mGameHistory.addAll(mFrameHistory);
		mFrameHistory = new ArrayList<PlayerAction>();
		mFrameHistory.add(PlayerAction.FRAME_STARTED);
		displayCancel = false;
		frameNumber++;

	}

	/**
	 * Projects the result as if the frame in progress ended now: its points leader gets one extra
	 * frame before the counts are compared. Example: A has 2 frames, B has 3 and A leads on
	 * points; 3 against 3 gives null, a drawn game. A level frame compares the counts as they
	 * stand.
	 */
	public Player getGameWinner() {
		Player gameWinner = null;
		if (getFrameWinner() == playerA) {
			if (playerA.getCurrentFrameScore() + 1 > playerB
					.getCurrentFrameScore()) {
				gameWinner = playerA;
			} else if (playerA.getCurrentFrameScore() + 1 < playerB
					.getCurrentFrameScore()) {
				gameWinner = playerB;
			}
		} else if (getFrameWinner() == playerB) {
			if (playerB.getCurrentFrameScore() + 1 > playerA
					.getCurrentFrameScore()) {
				gameWinner = playerB;
			} else if (playerB.getCurrentFrameScore() + 1 < playerA
					.getCurrentFrameScore()) {
				gameWinner = playerA;
			}
		} else {
			if (playerB.getCurrentFrameScore() > playerA
					.getCurrentFrameScore()) {
				gameWinner = playerB;
			} else if (playerB.getCurrentFrameScore() < playerA
					.getCurrentFrameScore()) {
				gameWinner = playerA;
			}
		}
		return gameWinner;
	}

	/**
	 * The frame in progress is credited only when its points are not level. A level frame adds to
	 * neither count, and a drawn game to neither player's wins or losses.
	 */
	public void finishGame(int currentTime) {
		// The winner is taken while the frame is still in progress, as the end-of-game dialog
		// names it.
		Player gameWinner = getGameWinner();
		currentPlaying.checkCurrentStreak();
		// The frame is credited, archived and timed only when its points are not level; a level
		// frame's entries stay out of mGameHistory.
		if (getFrameWinner() != null) {
			if (getFrameWinner() == playerA) {
				playerA.winFrame();
				playerA.setCurrentFrameScore(playerA.getCurrentFrameScore() + 1);
				playerB.loseFrame();
				mFrameHistory.add(PlayerAction.A_WIN_FRAME);
				mGameHistory.addAll(mFrameHistory);
				if (currentPlaying == playerA) {
					spliter.finishFrame(TimeSpentMeter.PLAYER_A, currentTime);
				} else {
					spliter.finishFrame(TimeSpentMeter.PLAYER_B, currentTime);
				}
			} else {
				playerB.winFrame();
				playerA.loseFrame();
				playerB.setCurrentFrameScore(playerB.getCurrentFrameScore() + 1);
				mFrameHistory.add(PlayerAction.B_WIN_FRAME);
				mGameHistory.addAll(mFrameHistory);
				if (currentPlaying == playerA) {
					spliter.finishFrame(TimeSpentMeter.PLAYER_A, currentTime);
				} else {
					spliter.finishFrame(TimeSpentMeter.PLAYER_B, currentTime);
				}
			}

		}
		// The result entry follows the frame entries; a null winner adds none.
		if (gameWinner == playerA) {
			playerA.setWin(playerA.getWin() + 1);
			playerB.setLoses(playerB.getLoses() + 1);
			mGameHistory.add(PlayerAction.A_WIN_GAME);

		} else if (gameWinner == playerB) {
			playerB.setWin(playerB.getWin() + 1);
			playerA.setLoses(playerA.getLoses() + 1);
			mGameHistory.add(PlayerAction.B_WIN_GAME);
		}
		// Averages are refreshed for both players whether or not the game was decided.
		playerA.calculatePointsPerGameAvg();
		playerB.calculatePointsPerGameAvg();
		playerA.calculatePointsPerFrameAvg();
		playerB.calculatePointsPerFrameAvg();
		// Reads string resources from mContext, so setContext must have been called.
		generateShareText(gameWinner);
	}

	/**
	 * Example: 40 against 55 gives 15, whoever leads.
	 */
	public int getPointsGap() {
		return Math.abs(playerA.getCurrentPointsScore() - playerB
				.getCurrentPointsScore());
	}

	// GETTER SETTER
	public int getNumberOfRedBall() {
		return numberOfRedBall;
	}

	public boolean isLastPocketedRed() {
		return lastPocketRed;
	}

	public boolean isYellowBall() {
		return yellowBall;
	}

	public boolean isBlueBall() {
		return blueBall;
	}

	public boolean isGreenBall() {
		return greenBall;
	}

	public boolean isBrownBall() {
		return brownBall;
	}

	public boolean isPinkBall() {
		return pinkBall;
	}

	public boolean isBlackBall() {
		return blackBall;
	}

	/**
	 * Read by launchGame and finishFrame, so set it before launchGame.
	 */
	public void setPlayerAToBegin(boolean toBegin) {
		playerABegins = toBegin;
	}

	public int getFrameNumber() {
		return frameNumber;
	}

	/**
	 * Shifts the parity finishFrame uses to pick the next breaker.
	 */
	public void setFrameNumber(int frameNumber) {
		this.frameNumber = frameNumber;
	}

	/**
	 * Throws IndexOutOfBoundsException on an empty list; launchGame and finishFrame leave one
	 * opening entry, so during play there is always one.
	 */
	public PlayerAction getLastAction() {
		return mFrameHistory.get(mFrameHistory.size() - 1);
	}

	/**
	 * Counts the opening entry too, so 1 means nothing to undo.
	 */
	public int getActionNumber() {
		return mFrameHistory.size();
	}

	/**
	 * Undoes the newest entry of the current frame against currentPlaying, except a miss, which
	 * first hands the table back. Entries with no branch here, such as GAME_STARTED or
	 * FRAME_STARTED, stay in place and only the display is refreshed.
	 */
	public void cancelLastAction() {
		if (!(getLastAction() == PlayerAction.A_MISSES_BALL || getLastAction() == PlayerAction.B_MISSES_BALL)) {

			if (getLastAction() == PlayerAction.A_POCKET_RED
					|| getLastAction() == PlayerAction.B_POCKET_RED) {
				cancelPocketBall(AppConstants.RED_VALUE);
			} else if (getLastAction() == PlayerAction.A_POCKET_DOUBLE_RED
					|| getLastAction() == PlayerAction.B_POCKET_DOUBLE_RED) {
				cancelTwoRed();
			} else if (getLastAction() == PlayerAction.A_POCKET_YELLOW
					|| getLastAction() == PlayerAction.B_POCKET_YELLOW) {
				cancelPocketBall(AppConstants.YELLOW_VALUE);
			} else if (getLastAction() == PlayerAction.A_POCKET_GREEN
					|| getLastAction() == PlayerAction.B_POCKET_GREEN) {
				cancelPocketBall(AppConstants.GREEN_VALUE);
			} else if (getLastAction() == PlayerAction.A_POCKET_BROWN
					|| getLastAction() == PlayerAction.B_POCKET_BROWN) {
				cancelPocketBall(AppConstants.BROWN_VALUE);
			} else if (getLastAction() == PlayerAction.A_POCKET_BLUE
					|| getLastAction() == PlayerAction.B_POCKET_BLUE) {
				cancelPocketBall(AppConstants.BLUE_VALUE);
			} else if (getLastAction() == PlayerAction.A_POCKET_PINK
					|| getLastAction() == PlayerAction.B_POCKET_PINK) {
				cancelPocketBall(AppConstants.PINK_VALUE);
			} else if (getLastAction() == PlayerAction.A_POCKET_BLACK
					|| getLastAction() == PlayerAction.B_POCKET_BLACK) {
				cancelPocketBall(AppConstants.BLACK_VALUE);
			} else if (getLastAction() == PlayerAction.A_PENALIZED_4
					|| getLastAction() == PlayerAction.B_PENALIZED_4) {
				cancelPenalty(4);
			} else if (getLastAction() == PlayerAction.A_PENALIZED_5
					|| getLastAction() == PlayerAction.B_PENALIZED_5) {
				cancelPenalty(5);
			} else if (getLastAction() == PlayerAction.A_PENALIZED_6
					|| getLastAction() == PlayerAction.B_PENALIZED_6) {
				cancelPenalty(6);
			} else if (getLastAction() == PlayerAction.A_PENALIZED_7
					|| getLastAction() == PlayerAction.B_PENALIZED_7) {
				cancelPenalty(7);
			} else if (getLastAction() == PlayerAction.A_POCKET_ONE_FREE_BALL
					|| getLastAction() == PlayerAction.B_POCKET_ONE_FREE_BALL) {
				cancelFreeBall();
			} else if (getLastAction() == PlayerAction.A_POCKET_TWO_FREE_BALLS
					|| getLastAction() == PlayerAction.B_POCKET_TWO_FREE_BALLS) {
				cancelTwoFreeBalls();
			} else if (getLastAction() == PlayerAction.REMOVE_RED) {
				cancelRemoveBall(AppConstants.RED_VALUE);
			} else if (getLastAction() == PlayerAction.REMOVE_YELLOW) {
				cancelRemoveBall(AppConstants.YELLOW_VALUE);
			} else if (getLastAction() == PlayerAction.REMOVE_GREEN) {
				cancelRemoveBall(AppConstants.GREEN_VALUE);
			} else if (getLastAction() == PlayerAction.REMOVE_BROWN) {
				cancelRemoveBall(AppConstants.BROWN_VALUE);
			} else if (getLastAction() == PlayerAction.REMOVE_BLUE) {
				cancelRemoveBall(AppConstants.BLUE_VALUE);
			} else if (getLastAction() == PlayerAction.REMOVE_PINK) {
				cancelRemoveBall(AppConstants.PINK_VALUE);
			}

		} else {
			cancelMiss();
		}

		// Only the frame start remains, nothing left to cancel
		if (mFrameHistory.size() == 1) {
			displayCancel = false;
		}
		updateDisplayedBalls();

	}

	/**
	 * Recomputes the free ball value from the table, which matches the pot because pocketFreeBall
	 * changed no ball. Both pot flags are cleared, so the next ball due follows from the reds
	 * left.
	 */
	private void cancelFreeBall() {
		int freeBallValue = getFreeBallValue();
		this.lastPocketColor = false;
		this.lastPocketRed = false;
		currentPlaying.setCurrentPointsScore(currentPlaying
				.getCurrentPointsScore()
				- freeBallValue);
		currentPlaying.setTotalAmountOfPoints(currentPlaying
				.getTotalAmountOfPoints() - freeBallValue);
		currentPlaying.setCurrentStreak(currentPlaying.getCurrentStreak()
				- freeBallValue);
		currentPlaying.setCurrentBallPocketed(currentPlaying
				.getCurrentBallPocketed() - 1);
		currentPlaying.setBallPocket(currentPlaying.getBallPocket() - 1);
		currentPlaying
				.setCurrentBallHit(currentPlaying.getCurrentBallHit() - 1);
		currentPlaying.setTotalHit(currentPlaying.getTotalHit() - 1);
		this.lastPocketRed = false;
		this.lastPocketColor = false;
		mFrameHistory.remove(mFrameHistory.size() - 1);
	}

	/**
	 * Mirrors pocketTwoPointsFreeBall: two points and two balls off, one hit off, and the one red
	 * returned to the count.
	 */
	private void cancelTwoFreeBalls() {
		currentPlaying.setCurrentPointsScore(currentPlaying
				.getCurrentPointsScore() - 2);
		currentPlaying.setTotalAmountOfPoints(currentPlaying
				.getTotalAmountOfPoints() - 2);
		currentPlaying.setBallPocket(currentPlaying.getBallPocket() - 2);
		currentPlaying.setCurrentBallPocketed(currentPlaying
				.getCurrentBallPocketed() - 2);
		currentPlaying
				.setCurrentBallHit(currentPlaying.getCurrentBallHit() - 1);
		currentPlaying.setTotalHit(currentPlaying.getTotalHit() - 1);
		this.lastPocketRed = false;
		this.lastPocketColor = false;
		this.numberOfRedBall++;
		showFreeBalls = false;
		mFrameHistory.remove(mFrameHistory.size() - 1);

	}

	/**
	 * currentPlaying is the incoming player here: its presence count drops by one, then the table
	 * returns to the player who missed, whose hit counters drop by one.
	 */
	private void cancelMiss() {
		currentPlaying.setNumberOfPresence(currentPlaying
				.getNumberOfPresence() - 1);
		if (currentPlaying == playerA) {
			currentPlaying = playerB;
		} else {
			currentPlaying = playerA;
		}
		currentPlaying
				.setCurrentBallHit(currentPlaying.getCurrentBallHit() - 1);
		currentPlaying.setTotalHit(currentPlaying.getTotalHit() - 1);
		mFrameHistory.remove(mFrameHistory.size() - 1);
		// Once the MISSES entry is gone, a red pot left on top means that red's colour was still
		// due, so lastPocketRed is restored.
		if (getLastAction() == PlayerAction.A_POCKET_RED
				|| getLastAction() == PlayerAction.B_POCKET_RED) {
			lastPocketRed = true;
		}
	}

	/**
	 * Takes the ball's value off points, total and streak, then lets the per-ball routine restore
	 * flags. The entry is removed last because cancelPocketColor reads the entry beneath it at
	 * size()-2.
	 */
	private void cancelPocketBall(int ballValue) {
		currentPlaying
				.setCurrentBallHit(currentPlaying.getCurrentBallHit() - 1);
		currentPlaying.setTotalHit(currentPlaying.getTotalHit() - 1);

		currentPlaying.setBallPocket(currentPlaying.getBallPocket() - 1);
		currentPlaying.setCurrentPointsScore(currentPlaying
				.getCurrentPointsScore()
				- ballValue);

		currentPlaying.setTotalAmountOfPoints(currentPlaying
				.getTotalAmountOfPoints() - ballValue);

		currentPlaying.setCurrentStreak(currentPlaying.getCurrentStreak()
				- ballValue);

		switch (ballValue) {
		case AppConstants.RED_VALUE:
			cancelRed();
			break;
		case AppConstants.YELLOW_VALUE:
			cancelYellow();
			break;
		case AppConstants.GREEN_VALUE:
			cancelGreen();
			break;
		case AppConstants.BROWN_VALUE:
			cancelBrown();
			break;
		case AppConstants.BLUE_VALUE:
			cancelBlue();
			break;
		case AppConstants.PINK_VALUE:
			cancelPink();
			break;
		case AppConstants.BLACK_VALUE:
			cancelBlack();
			break;
		default:
			break;
		}

		mFrameHistory.remove(mFrameHistory.size() - 1);
	}

	/**
	 * Derives the show flags from the ball flags and the latest history entries. The pot, free
	 * ball, remove, miss and undo paths call it.
	 */
	private void updateDisplayedBalls() {

		// Free ball choices are shown only when a miss directly follows a penalty, that is, when
		// the table changed hands after a foul. With fewer than two entries the flag keeps its
		// value.
		if (mFrameHistory.size() >= 2) {
			if (getLastAction() == PlayerAction.A_MISSES_BALL
					|| getLastAction() == PlayerAction.B_MISSES_BALL) {
				PlayerAction previousAction = mFrameHistory
						.get(mFrameHistory.size() - 2);
				System.out.println("Last action " + previousAction.toString());
				if (previousAction == PlayerAction.A_PENALIZED_4
						|| previousAction == PlayerAction.B_PENALIZED_4
						|| previousAction == PlayerAction.A_PENALIZED_5
						|| previousAction == PlayerAction.B_PENALIZED_5
						|| previousAction == PlayerAction.A_PENALIZED_6
						|| previousAction == PlayerAction.B_PENALIZED_6
						|| previousAction == PlayerAction.A_PENALIZED_7
						|| previousAction == PlayerAction.B_PENALIZED_7) {
					showFreeBalls = true;
				} else {
					showFreeBalls = false;
				}
			} else {
				showFreeBalls = false;
			}
		}

		// While reds remain the choice alternates: after a red every colour, otherwise only red.
		if (numberOfRedBall > 0) {
			if (lastPocketRed) {
				showRed = false;
				showYellow = true;
				showGreen = true;
				showBrown = true;
				showBlue = true;
				showPink = true;
				showBlack = true;
			} else {
				showRed = true;
				showYellow = false;
				showGreen = false;
				showBrown = false;
				showBlue = false;
				showPink = false;
				showBlack = false;
			}

		} else {
			showRed = false;
			// After the last red any colour may follow; otherwise only the lowest colour still up
			// is offered. Example: yellow and green gone gives brown alone, and with every ball
			// gone nothing is shown.
			if (lastPocketRed) {
				showYellow = true;
				showGreen = true;
				showBrown = true;
				showBlue = true;
				showPink = true;
				showBlack = true;
			} else {
				showYellow = false;
				showGreen = false;
				showBrown = false;
				showBlue = false;
				showPink = false;
				showBlack = false;
				
				if(yellowBall){
					showYellow = true;
				}else if(greenBall){
					showGreen = true;
				}else if(brownBall){
					showBrown = true;
				}else if(blueBall){
					showBlue = true;
				}else if(pinkBall){
					showPink = true;
				}else if (blackBall) {
					showBlack = true;
				}
			}
		}

	}

	/**
	 * Undoes a penalty charged to currentPlaying: its penalty points and the opponent's gained
	 * points come off by the same value.
	 */
	private void cancelPenalty(int penaltyValue) {

		currentPlaying
				.setCurrentBallHit(currentPlaying.getCurrentBallHit() - 1);
		currentPlaying.setTotalHit(currentPlaying.getTotalHit() - 1);

		currentPlaying.setPenaltiesPoint(currentPlaying.getPenaltiesPoint()
				- penaltyValue);
		if (currentPlaying == playerA) {
			playerB.setCurrentPointsScore(playerB.getCurrentPointsScore()
					- penaltyValue);
			playerB.setTotalAmountOfPoints(playerB.getTotalAmountOfPoints()
					- penaltyValue);
		} else {
			playerA.setCurrentPointsScore(playerA.getCurrentPointsScore()
					- penaltyValue);
			playerA.setTotalAmountOfPoints(playerA.getTotalAmountOfPoints()
					- penaltyValue);
		}
		mFrameHistory.remove(mFrameHistory.size() - 1);
		// displayCancel stays raised here; cancelLastAction lowers it when only the opening entry
		// remains.
		if (mFrameHistory.size() > 0) {
			displayCancel = true;
		}
	}

	/**
	 * Mirror of pocketTwoRed: two balls and two points off, one hit off, two reds back, and no pot
	 * pending.
	 */
	private void cancelTwoRed() {
		currentPlaying.setCurrentBallPocketed(currentPlaying
				.getCurrentBallPocketed() - 2);
		currentPlaying.setBallPocket(currentPlaying.getBallPocket() - 2);
		currentPlaying.setTotalHit(currentPlaying.getTotalHit() - 1);
		currentPlaying
				.setCurrentBallHit(currentPlaying.getCurrentBallHit() - 1);
		currentPlaying.setTotalAmountOfPoints(currentPlaying
				.getTotalAmountOfPoints() - 2);
		currentPlaying.setCurrentPointsScore(currentPlaying
				.getCurrentPointsScore() - 2);
		currentPlaying.setCurrentStreak(currentPlaying.getCurrentStreak() - 2);
		mFrameHistory.remove(mFrameHistory.size() - 1);
		this.lastPocketColor = false;
		this.numberOfRedBall += 2;
		this.lastPocketRed = false;
	}

	/**
	 * The red goes back and no colour is due any more.
	 */
	private void cancelRed() {
		lastPocketRed = false;
		numberOfRedBall++;
	}

	/**
	 * Called while the colour's entry is still on top, so size()-2 is the entry before it; if that
	 * was a red, the colour was its follow-up and a colour is due again. The opening entry plus
	 * the pot guarantee two entries.
	 */
	private void cancelPocketColor() {
		if (mFrameHistory.get(mFrameHistory.size() - 2) == PlayerAction.A_POCKET_RED
				|| mFrameHistory.get(mFrameHistory.size() - 2) == PlayerAction.B_POCKET_RED) {
			lastPocketRed = true;
		}
	}

	/**
	 * Puts the yellow back only if the pot had taken it off; a colour potted after a red had left
	 * it up.
	 */
	private void cancelYellow() {
		cancelPocketColor();
		if (!yellowBall) {

			yellowBall = true;
		}
	}

	/**
	 * Same as cancelYellow, for the green.
	 */
	private void cancelGreen() {
		cancelPocketColor();
		if (!greenBall) {

			greenBall = true;
		}
	}

	/**
	 * Same as cancelYellow, for the brown.
	 */
	private void cancelBrown() {
		cancelPocketColor();
		if (!brownBall) {

			brownBall = true;
		}
	}

	/**
	 * Same as cancelYellow, for the blue.
	 */
	private void cancelBlue() {
		cancelPocketColor();
		if (!blueBall) {

			blueBall = true;
		}
	}

	/**
	 * Same as cancelYellow, for the pink.
	 */
	private void cancelPink() {
		cancelPocketColor();
		if (!pinkBall) {

			pinkBall = true;
		}
	}

	/**
	 * Same as cancelYellow, for the black.
	 */
	private void cancelBlack() {
		cancelPocketColor();
		if (!blackBall) {

			blackBall = true;
		}
	}

	public boolean isShowRed() {
		return showRed;
	}

	public boolean isShowYellow() {
		return showYellow;
	}

	public boolean isShowGreen() {
		return showGreen;
	}

	public boolean isShowBrown() {
		return showBrown;
	}

	public boolean isShowBlue() {
		return showBlue;
	}

	public boolean isShowPink() {
		return showPink;
	}

	public boolean isShowBlack() {
		return showBlack;
	}

	public boolean isShowFreeBalls() {
		return showFreeBalls;
	}

	/**
	 * Overrides the flag until the next updateDisplayedBalls run recomputes it.
	 */
	public void setShowFreeBalls(boolean showFreeBalls) {
		this.showFreeBalls = showFreeBalls;
	}

	/**
	 * Changes which colour pots pass their sequence checks; the show flags follow only at the next
	 * recompute.
	 */
	public void setLastPocketColor(boolean lastPocketColor) {
		this.lastPocketColor = lastPocketColor;
	}

	public boolean isLastPocketColor() {
		return lastPocketColor;
	}

	public Player getPlayerA() {
		return playerA;
	}

	public Player getPlayerB() {
		return playerB;
	}

	public void setPlayerA(Player playerA) {
		this.playerA = playerA;
	}

	public void setPlayerB(Player playerB) {
		this.playerB = playerB;
	}

	public Player getCurrentPlaying() {
		return currentPlaying;
	}

	/**
	 * Bypasses changePlayer, so no history entry or time booking is made.
	 */
	public void setCurrentPlaying(Player currentPlaying) {
		this.currentPlaying = currentPlaying;
	}

	public boolean isDisplayCancel() {
		return displayCancel;
	}

	/**
	 * Returns the list itself; it grows at each finished frame and is replaced at launchGame.
	 */
	public List<PlayerAction> getGameHistory() {
		return mGameHistory;
	}

	public GameTimeSpliter getSpliter() {
		return spliter;
	}

	public void setSpliter(GameTimeSpliter spliter) {
		this.spliter = spliter;
	}

	/**
	 * The winner string is used when player A won; a B win and a drawn game, where winner is null,
	 * both take the other string. The frame counts passed already include the frame credited by
	 * finishGame.
	 */
	private void generateShareText(Player winner) {
		if (winner == playerA) {
			mGeneratedShareText = mContext.getString(
					R.string.share_text_winner, playerB.getName() + " "
							+ playerB.getSurname(),
					playerA.getCurrentFrameScore(),
					playerB.getCurrentFrameScore());
		} else {
			mGeneratedShareText = mContext.getString(
					R.string.share_text_loser, playerB.getName() + " "
							+ playerB.getSurname(),
					playerB.getCurrentFrameScore(),
					playerA.getCurrentFrameScore());
		}
	}

	public String getShareText() {
		return mGeneratedShareText;
	}

	public Context getContext() {
		return mContext;
	}

	public void setContext(Context mContext) {
		this.mContext = mContext;
	}
	
	/**
	 * Prints only the current frame's entries to standard output.
	 */
	public void showGameHistory(){
		for(int i=0; i<mFrameHistory.size(); i++){
			System.out.println(mFrameHistory.get(i).toString());
		}
	}

}
