/*
 * Exercises the game controller singleton directly, without any screen: pot order and point
 * counts, undo, free balls, the game winner and the break between frames. Each test clears the
 * singletons, hands the controller the application context and launches a game between fresh
 * players Ann (A) and Bob (B), with A breaking. A pot the rules forbid throws
 * BallNotPocketableExcption, which assertRefused expects.
 */
package com.elvaria.snooker_scoreboard;

import static org.junit.Assert.*;

import com.elvaria.snooker_scoreboard.controller.GameController;
import com.elvaria.snooker_scoreboard.exception.BallNotPocketableExcption;
import com.elvaria.snooker_scoreboard.model.Player;
import com.elvaria.snooker_scoreboard.model.PlayerAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameControllerTest {

	private GameController game;
	private Player a;
	private Player b;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.freshProcess();
		game = GameController.getInstance();
		game.setContext(RuntimeEnvironment.getApplication());
		a = new Player("Ann", "Smith");
		b = new Player("Bob", "Jones");
		game.setPlayerAToBegin(true);
		game.launchGame(a, b);
	}

	/**
	 * Passes only when the pot throws; a pot that returns normally is reported as accepted.
	 */
	private static void assertRefused(ThrowingPot pot) {
		try {
			pot.run();
			fail("pot accepted");
		} catch (BallNotPocketableExcption expected) {
		}
	}

	/**
	 * Lets method references to pots that throw the checked exception be passed to assertRefused.
	 */
	private interface ThrowingPot {
		void run() throws BallNotPocketableExcption;
	}

	/**
	 * Clears every red with red–black pairs, leaving A 120 points (15 × 8) and 27 remaining.
	 */
	private void clearReds() throws BallNotPocketableExcption {
		for (int i = 0; i < 15; i++) {
			game.pocketRed();
			game.pocketBlack();
		}
	}

	@Test
	public void redsAndColoursAlternateWhileRedsRemain() throws Exception {
		// Black is refused at the break, and the refused pot leaves 147 untouched.
		assertRefused(game::pocketBlack);
		assertEquals(147, game.getPointsRemaining());
		game.pocketRed();
		// With a colour due, neither a red nor the double red is allowed.
		assertRefused(game::pocketRed);
		assertRefused(game::pocketTwoRed);
		assertTrue(game.isShowBlack() && !game.isShowRed());
		assertEquals(146, game.getPointsRemaining());
		// Pink stays on the table while reds remain, so remaining is 27 + 8 × 14.
		game.pocketPink();
		assertTrue(game.isPinkBall());
		assertEquals(27 + 8 * 14, game.getPointsRemaining());
		// The double red takes the reds from 14 to 12 and adds 2, so A has 1 + 6 + 2 = 9.
		game.pocketTwoRed();
		assertEquals(12, game.getNumberOfRedBall());
		assertEquals(9, a.getCurrentPointsScore());
	}

	@Test
	public void coloursLeaveInOrderOnceTheRedsAreGone() throws Exception {
		clearReds();
		assertEquals(120, a.getCurrentPointsScore());
		assertEquals(27, game.getPointsRemaining());
		// Only yellow may follow the reds. Each colour then goes in order and is off the table
		// once potted.
		assertTrue(game.isShowYellow() && !game.isShowGreen() && !game.isShowRed());
		assertRefused(game::pocketGreen);
		assertRefused(game::pocketBlack);
		game.pocketYellow();
		assertFalse(game.isYellowBall());
		assertEquals(25, game.getPointsRemaining());
		assertRefused(game::pocketYellow);
		game.pocketGreen();
		game.pocketBrown();
		game.pocketBlue();
		game.pocketPink();
		assertEquals(7, game.getPointsRemaining());
		assertTrue(game.isShowBlack());
		game.pocketBlack();
		assertEquals(0, game.getPointsRemaining());
		assertEquals(147, a.getCurrentPointsScore());
		// 36 pots: 15 reds, 15 blacks and the 6 colours.
		assertEquals(36, a.getBallPocket());
	}

	@Test
	public void colourTakenOnTheLastRedStaysOnTheTable() throws Exception {
		for (int i = 0; i < 14; i++) {
			game.pocketRed();
			game.pocketBlack();
		}
		game.pocketRed();
		// After the last red, 34 = 27 + 7 for the colour due. That colour goes back on the table,
		// so yellow remains and 27 is left.
		assertEquals(34, game.getPointsRemaining());
		game.pocketYellow();
		assertTrue(game.isYellowBall());
		assertEquals(27, game.getPointsRemaining());
	}

	@Test
	public void undoRestoresPotsMissesPenaltiesAndRemovedBalls() throws Exception {
		game.pocketRed();
		game.pocketBlue();
		// Undoing a colour makes the red the last pot again, with A back at 1.
		game.cancelLastAction();
		assertTrue("the red is pending again", game.isLastPocketedRed());
		assertEquals(1, a.getCurrentPointsScore());

		game.changePlayer(10);
		assertSame(b, game.getCurrentPlaying());
		// Undoing a handover gives the turn back to A with the red still pending.
		game.cancelLastAction();
		assertSame(a, game.getCurrentPlaying());
		assertTrue(game.isLastPocketedRed());
		assertEquals(1, a.getNumberOfPresence());

		game.pocketBlack();
		game.penalty5();
		assertEquals(5, b.getCurrentPointsScore());
		// Undoing the foul removes both B's 5 and A's penalty record.
		game.cancelLastAction();
		assertEquals(0, b.getCurrentPointsScore());
		assertEquals(0, a.getPenaltiesPoint());

		// removeBall takes a red off (14 to 13) and is undone like a pot.
		game.removeBall();
		assertEquals(13, game.getNumberOfRedBall());
		game.cancelLastAction();
		assertEquals(14, game.getNumberOfRedBall());

		// Two more cancels undo the black and the red, back to the opening state. A further cancel
		// with nothing recorded keeps GAME_STARTED.
		game.cancelLastAction();
		game.cancelLastAction();
		assertEquals(0, a.getCurrentPointsScore());
		assertEquals(15, game.getNumberOfRedBall());
		assertFalse(game.isDisplayCancel());
		game.cancelLastAction();
		assertEquals(PlayerAction.GAME_STARTED, game.getLastAction());
	}

	@Test
	public void freeBallIsOfferedOnlyAfterAFoulAndAMissAndIsWorthTheLowestBall() throws Exception {
		// A miss alone offers no free ball. B's 4-point foul followed by the handover does, and it
		// is worth 1, the lowest ball while reds remain.
		game.changePlayer(1);
		assertFalse(game.isShowFreeBalls());
		game.penalty4();
		game.changePlayer(2);
		assertTrue(game.isShowFreeBalls());
		assertEquals(1, game.getFreeBallValue());
		// The free ball counts as a red. Undoing it offers the free ball again and keeps A's 4
		// from the foul.
		game.pocketFreeBall();
		assertTrue(game.isLastPocketedRed());
		game.cancelLastAction();
		assertTrue(game.isShowFreeBalls());
		assertEquals(4, a.getCurrentPointsScore());
	}

	@Test
	public void gameWinnerCountsTheFrameInProgressOnce() throws Exception {
		assertNull(game.getGameWinner());
		// Frame scores are set by hand; B, one frame up, is the winner.
		b.setCurrentFrameScore(1);
		assertSame(b, game.getGameWinner());
		// A's 1–0 lead in the frame in progress counts as a frame, levelling it at one each, so
		// there is no winner.
		game.pocketRed();
		assertNull("frame in progress levels the frames", game.getGameWinner());
		game.pocketBlack();
		a.setCurrentFrameScore(1);
		assertSame(a, game.getGameWinner());
		// Undoing both pots returns to 1–1 in frames and 0–0 in the frame, so finishGame records
		// no win or loss.
		game.cancelLastAction();
		game.cancelLastAction();
		game.finishGame(30);
		assertEquals("a drawn game is no win", 0, a.getWin() + a.getLoses() + b.getWin() + b.getLoses());
	}

	@Test
	public void breakAlternatesBetweenFramesFromTheChosenBreaker() throws Exception {
		// Relaunches with B breaking. Each finishFrame awards the frame to the leader and gives
		// the break to the other player, so after frames broken by B and then A, B breaks again.
		game.setPlayerAToBegin(false);
		game.launchGame(a, b);
		assertSame(b, game.getCurrentPlaying());
		game.pocketRed();
		game.finishFrame(10);
		assertSame(a, game.getCurrentPlaying());
		assertEquals(1, b.getCurrentFrameScore());
		game.changePlayer(12);
		game.pocketRed();
		game.finishFrame(20);
		assertSame(b, game.getCurrentPlaying());
		assertEquals(2, b.getCurrentFrameScore());
		// gameMeter holds one entry per finished frame.
		assertEquals(2, game.getSpliter().getGameMeter().size());
	}
}
