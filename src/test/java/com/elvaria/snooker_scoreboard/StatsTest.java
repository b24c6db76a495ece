/*
 * Tests two kinds of stats helpers. PointsEvolver turns a game's list of player actions into
 * cumulative A and B scores, one series per frame. TimeSpentMeter and GameTimeSpliter share
 * elapsed time out between the two players and across frames.
 */
package com.elvaria.snooker_scoreboard;

import static com.elvaria.snooker_scoreboard.model.PlayerAction.*;
import static org.junit.Assert.*;

import com.elvaria.snooker_scoreboard.model.stats.GameTimeSpliter;
import com.elvaria.snooker_scoreboard.model.stats.PointsEvolver;
import com.elvaria.snooker_scoreboard.model.stats.TimeSpentMeter;

import org.junit.Test;

import java.util.Arrays;

public class StatsTest {

	@Test
	public void evolverSplitsTheHistoryIntoFrameScoreSeries() {
		PointsEvolver evolver = new PointsEvolver();
		evolver.generateFromGameHistory(Arrays.asList(GAME_STARTED, A_POCKET_RED, A_POCKET_BLACK,
				A_MISSES_BALL, B_PENALIZED_4, A_WIN_FRAME, FRAME_STARTED, B_POCKET_RED, A_PENALIZED_7,
				B_WIN_FRAME, B_WIN_GAME, A_POCKET_RED, A_WIN_FRAME));
		assertEquals(2, evolver.getNumberOfFramePlayed());
		// Each action after a frame start adds one entry. For A: red 1, black 8, miss 8, then B's
		// penalty of 4 gives 12. The count of 2 means the actions after B_WIN_GAME form no third
		// frame.
		assertArrayEquals(new int[] { 1, 8, 8, 12 }, evolver.getAScoreSerie(0));
		assertArrayEquals(new int[] { 0, 0, 0, 0 }, evolver.getBScoreSerie(0));
		assertArrayEquals(new int[] { 0, 0 }, evolver.getAScoreSerie(1));
		assertArrayEquals(new int[] { 1, 8 }, evolver.getBScoreSerie(1));
	}

	@Test
	public void meterChargesEachGapToThePlayerWhoseVisitEnds() {
		TimeSpentMeter meter = new TimeSpentMeter(10);
		meter.endOfPresence(TimeSpentMeter.PLAYER_A, 25);
		meter.endOfPresence(TimeSpentMeter.PLAYER_B, 40);
		meter.endOfPresence(TimeSpentMeter.PLAYER_A, 50);
		// Starting at 10, each gap goes to the player named: A gets 15, then B gets 15, then A
		// gets 10. So A totals 25 and B 15.
		assertArrayEquals(new int[] { 25, 15 }, meter.getSeries());

		GameTimeSpliter spliter = new GameTimeSpliter();
		spliter.finishPresence(0, 5);
		spliter.finishFrame(1, 12);
		spliter.finishFrame(0, 20);
		// The splitter starts at 0. Player 0 gets 5, and player 1 gets 12 - 5 = 7 when frame 0
		// closes. Frame 1 starts at 12, so player 0 gets 20 - 12 = 8 and player 1 gets nothing.
		assertArrayEquals(new int[] { 5, 7 }, spliter.getGameMeter().get(0).getSeries());
		assertArrayEquals(new int[] { 8, 0 }, spliter.getGameMeter().get(1).getSeries());
	}
}
