/*
 * Drives the game screen through clicks, menu items and dialogs, and checks the score, the ball
 * buttons offered, the clock, undo, and the frame and game endings, up to the summary and the
 * home-screen stats. Each test drops both controller singletons and starts a game in which Ann
 * Smith, the registered own player, breaks against the typed opponent Bob Jones, so player A is
 * Ann and player B is Bob. Remaining points are compared through remaining(). In figures such as
 * 34 + 8 * 12, 27 is for the colours, 7 for a colour still due and 8 for each red left.
 */
package com.elvaria.snooker_scoreboard;

import static com.elvaria.snooker_scoreboard.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import com.elvaria.snooker_scoreboard.activities.GameActivity;
import com.elvaria.snooker_scoreboard.activities.GameSummary;
import com.elvaria.snooker_scoreboard.activities.MainActivity;
import com.elvaria.snooker_scoreboard.controller.PlayersController;
import com.elvaria.snooker_scoreboard.model.Player;

import org.achartengine.GraphicalView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	private GameActivity game;

	@Before
	public void setUp() throws Exception {
		freshProcess();
		game = startGame("Bob", false);
	}

	/**
	 * Builds the text tv_points_summary is expected to show; remaining(139) gives the
	 * points_remaining string followed by " : 139".
	 */
	private String remaining(int points) {
		return game.getString(R.string.points_remaining) + " : " + points;
	}

	@Test
	public void potsScoreAndOfferOnlyTheBallsThatMayBePotted() {
		assertEquals("Ann Smith", text(game, R.id.tv_name_player_a));
		assertEquals("Bob Jones", text(game, R.id.tv_name_player_b));
		assertTrue(shown(game, R.id.your_turn_a));
		assertEquals(View.INVISIBLE, game.findViewById(R.id.your_turn_b).getVisibility());
		assertEquals(remaining(147), text(game, R.id.tv_points_summary));
		assertTrue(shown(game, R.id.red_ball) && shown(game, R.id.double_red_ball));
		assertFalse(shown(game, R.id.black_ball) || shown(game, R.id.yellow_ball));

		// A red is worth 1 and leaves 146: 14 reds at 8 each, 7 for the colour now due and 27 for
		// the colours.
		click(game, R.id.red_ball);
		assertEquals("1", text(game, R.id.points_points_a));
		assertEquals(remaining(146), text(game, R.id.tv_points_summary));
		assertFalse(shown(game, R.id.red_ball));
		assertTrue(shown(game, R.id.yellow_ball) && shown(game, R.id.black_ball));

		// Black adds 7, so A has 8. Remaining drops to 139 = 14 × 8 + 27, and the gap reads 8
		// because B has 0.
		click(game, R.id.black_ball);
		assertEquals("8", text(game, R.id.points_points_a));
		assertEquals("0", text(game, R.id.points_points_b));
		assertEquals("0", text(game, R.id.points_frame_a));
		assertEquals(remaining(139), text(game, R.id.tv_points_summary));
		assertEquals("Points gap : 8", text(game, R.id.tv_points_gap));
		assertTrue(shown(game, R.id.red_ball));
		assertFalse(shown(game, R.id.black_ball));

		// The double red pots two reds for 2 points (8 + 2 = 10). That leaves 12 reds plus a
		// colour due: 34 + 96.
		click(game, R.id.double_red_ball);
		assertEquals("10", text(game, R.id.points_points_a));
		assertEquals(remaining(34 + 8 * 12), text(game, R.id.tv_points_summary));

		// Advancing the main looper by three seconds of fake time runs the clock's ticks, so the
		// elapsed label reads 00:03.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(game.getString(R.string.time_elapsed) + " : 00:03", text(game, R.id.tv_time_summary));
	}

	@Test
	public void changeOfPlayerHandsTheTableOverAndCancelUndoes() {
		click(game, R.id.red_ball);
		// Handing over after a red passes the turn to B, who is offered a red again rather than
		// the colour A earned.
		click(game, R.id.change_player_button);
		assertTrue(shown(game, R.id.your_turn_b));
		assertEquals(View.INVISIBLE, game.findViewById(R.id.your_turn_a).getVisibility());
		assertTrue(shown(game, R.id.red_ball));
		assertFalse(shown(game, R.id.black_ball));

		// Each cancel undoes one step. The first gives the turn back to A with the black offered
		// again; the second takes off the red.
		click(game, R.id.but_cancel_action);
		assertTrue(shown(game, R.id.your_turn_a));
		assertTrue(shown(game, R.id.black_ball));

		click(game, R.id.but_cancel_action);
		assertEquals("0", text(game, R.id.points_points_a));
		assertEquals(remaining(147), text(game, R.id.tv_points_summary));
		// With nothing left to undo, the cancel button is hidden.
		assertEquals(View.INVISIBLE, game.findViewById(R.id.but_cancel_action).getVisibility());
	}

	@Test
	public void foulGivesPointsVibratesAndOffersTheFreeBallThenTheBallThatIsDue() {
		// A foul by A awards its value to B, and the device vibrates for 300 ms.
		click(game, R.id.four_points);
		assertEquals("4", text(game, R.id.points_points_b));
		Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(300, shadowOf(vibrator).getMilliseconds());
		// The free ball appears only once the turn changes after the foul, not right after the
		// foul.
		assertFalse(shown(game, R.id.free_ball));

		click(game, R.id.change_player_button);
		assertTrue(shown(game, R.id.free_ball) && shown(game, R.id.free_ball_two));
		// The free ball's label carries its value, 1 while reds remain.
		assertEquals(game.getString(R.string.free_ball, 1), text(game, R.id.free_ball));

		// The free ball counts as a red: B gets 1 (4 + 1 = 5) and a colour is due, so red is
		// hidden. Pink then adds 6 for 11, and reds are offered again.
		click(game, R.id.free_ball);
		assertEquals("5", text(game, R.id.points_points_b));
		assertFalse(shown(game, R.id.free_ball));
		assertFalse(shown(game, R.id.red_ball));
		assertTrue(shown(game, R.id.pink_ball));
		click(game, R.id.pink_ball);
		assertEquals("11", text(game, R.id.points_points_b));
		assertTrue(shown(game, R.id.red_ball));
	}

	@Test
	public void twoBallFreeBallTakesARedAndLeavesAColourDue() {
		// A 7-point foul gives B 7, and after the handover the two-ball free ball adds 2, for 9.
		// The remaining 34 + 8 × 14 shows one red gone with a colour still due.
		click(game, R.id.seven_points);
		click(game, R.id.change_player_button);
		click(game, R.id.free_ball_two);
		assertEquals("9", text(game, R.id.points_points_b));
		assertEquals(remaining(34 + 8 * 14), text(game, R.id.tv_points_summary));
		assertFalse(shown(game, R.id.free_ball_two));
		assertTrue(shown(game, R.id.blue_ball));
		assertFalse(shown(game, R.id.red_ball));
	}

	@Test
	public void removeBallTakesTheRedOffAfterAColour() {
		click(game, R.id.red_ball);
		click(game, R.id.black_ball);
		// Removing a ball after a red and a black takes a red off. The dialog names Red, and after
		// Ok remaining drops by 8, from 139 to 131 = 27 + 8 × 13.
		menu(game, R.id.gameMenuOption_remove_ball);
		assertEquals(game.getString(R.string.dialog_title_remove_ball, "Red"),
				shadowOf(latestDialog()).getTitle().toString());
		pressOk(latestDialog());
		assertEquals(remaining(27 + 8 * 13), text(game, R.id.tv_points_summary));

		// In the second round, red and black bring A to 16 and remaining to 123. Removing a red
		// leaves 115, and the first cancel puts the red back, giving 123.
		click(game, R.id.red_ball);
		click(game, R.id.black_ball);
		menu(game, R.id.gameMenuOption_remove_ball);
		pressOk(latestDialog());
		click(game, R.id.but_cancel_action);
		assertEquals(remaining(27 + 8 * 12), text(game, R.id.tv_points_summary));
		// The next cancel takes back the black's 7, leaving A at 9.
		click(game, R.id.but_cancel_action);
		assertEquals("the second cancel undoes the black", "9", text(game, R.id.points_points_a));
	}

	@Test
	public void configurationChangeKeepsTheScoreboardAndOneClock() {
		click(game, R.id.red_ball);
		// Calling onConfigurationChanged directly keeps the same activity instance. The score must
		// carry across, and three seconds later the clock must read 00:03, which a second running
		// clock would push past.
		game.onConfigurationChanged(game.getResources().getConfiguration());
		click(game, R.id.black_ball);
		assertEquals("8", text(game, R.id.points_points_a));
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(game.getString(R.string.time_elapsed) + " : 00:03", text(game, R.id.tv_time_summary));
	}

	@Test
	public void clockStopsOnceTheScreenIsDestroyed() {
		// Builds the game screen without the intent from the new-game screen and destroys it. Its
		// time label must not change over three more seconds of looper time.
		ActivityController<GameActivity> run = Robolectric.buildActivity(GameActivity.class).setup();
		run.pause().stop().destroy();
		String shown = text(run.get(), R.id.tv_time_summary);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(shown, text(run.get(), R.id.tv_time_summary));
	}

	@Test
	public void finishFrameAwardsItAndTheNextBreakerStartsAFreshVisit() {
		// A breaks and misses; B pots 16 and misses; A ends the frame.
		click(game, R.id.change_player_button);
		// Two red–black pairs give B 16 in one visit.
		for (int i = 0; i < 2; i++) {
			click(game, R.id.red_ball);
			click(game, R.id.black_ball);
		}
		// A takes over at 0 to 16, so finishing the frame names Bob.
		click(game, R.id.change_player_button);
		menu(game, R.id.gameMenuOption_finish_frame);
		assertEquals(game.getString(R.string.The_winner_of_this_frame_is) + " Bob",
				shadowOf(latestDialog()).getMessage().toString());
		pressOk(latestDialog());
		// Bob's frame count rises and the points reset. Because A broke frame 1, B breaks frame 2,
		// with all 147 points back.
		assertEquals("1", text(game, R.id.points_frame_b));
		assertEquals("0", text(game, R.id.points_points_b));
		assertTrue("B breaks frame 2", shown(game, R.id.your_turn_b));
		assertEquals(remaining(147), text(game, R.id.tv_points_summary));

		// Finishing at 0–0 names no winner and leaves the frame tally unchanged.
		menu(game, R.id.gameMenuOption_finish_frame);
		assertEquals(game.getString(R.string.There_is_no_winner_yet), shadowOf(latestDialog()).getMessage().toString());
		pressOk(latestDialog());
		assertEquals("1", text(game, R.id.points_frame_b));

		// Bob's 8-point visit in frame 2 does not replace his 16-point best streak, and his visits
		// number 2, one in each frame.
		click(game, R.id.red_ball);
		click(game, R.id.black_ball);
		click(game, R.id.change_player_button);
		Player bob = PlayersController.getInstance().getLastPlayer();
		assertEquals(16, bob.getBestStreak());
		assertEquals(2, bob.getNumberOfPresence());
	}

	@Test
	public void finishGameRecordsTheWinnerThatTheDialogNames() {
		// A wins two frames, then B leads the third on a foul.
		click(game, R.id.red_ball);
		// Ann's single red wins frame 1. Bob breaks frame 2, so a handover gives Ann the table,
		// and she wins that frame 1–0 too.
		menu(game, R.id.gameMenuOption_finish_frame);
		pressOk(latestDialog());
		click(game, R.id.change_player_button);
		click(game, R.id.red_ball);
		menu(game, R.id.gameMenuOption_finish_frame);
		pressOk(latestDialog());
		// Frame 3 is Ann's break. Her 7-point foul gives Bob 7 before her red, so Bob leads the
		// unfinished frame 7–1.
		click(game, R.id.seven_points);
		click(game, R.id.red_ball);

		// Back asks to end the game. The frame in progress counts once, for Bob, making the game
		// 2–1 to Ann. After Ok the records show one win and one loss, with frame totals of 2 and
		// 1.
		game.onBackPressed();
		assertEquals(game.getString(R.string.the_winnerof_the_game_is) + " Ann",
				shadowOf(latestDialog()).getMessage().toString());
		pressOk(latestDialog());
		Player ann = PlayersController.getInstance().getMyPlayer();
		Player bob = PlayersController.getInstance().getLastPlayer();
		assertEquals(1, ann.getWin());
		assertEquals(0, ann.getLoses());
		assertEquals(1, bob.getLoses());
		assertEquals(0, bob.getWin());
		assertEquals(2, ann.getFrameWin());
		assertEquals(1, bob.getFrameWin());
		assertTrue(game.isFinishing());
	}

	@Test
	public void summaryShowsEachFrameAndSharesTheResult() {
		// Ann wins frame 1 on one red and leads frame 2 by 8–0 when the game ends, so the summary
		// lists two frames.
		click(game, R.id.red_ball);
		menu(game, R.id.gameMenuOption_finish_frame);
		pressOk(latestDialog());
		click(game, R.id.change_player_button);
		click(game, R.id.red_ball);
		click(game, R.id.black_ball);
		menu(game, R.id.gameMenuOption_finish_game);
		pressOk(latestDialog());

		GameSummary summary = next(game, GameSummary.class);
		ViewGroup frames = (ViewGroup) summary.findViewById(R.id.frame_descritpion);
		// Each frame row carries its number and two achartengine charts, each one the first child
		// of its container.
		assertEquals(2, frames.getChildCount());
		for (int i = 0; i < 2; i++) {
			View frame = frames.getChildAt(i);
			assertEquals(summary.getString(R.string.frame_number, i + 1),
					((android.widget.TextView) frame.findViewById(R.id.frame_num)).getText().toString());
			assertTrue(((ViewGroup) frame.findViewById(R.id.chart_line)).getChildAt(0) instanceof GraphicalView);
			assertTrue(((ViewGroup) frame.findViewById(R.id.chart)).getChildAt(0) instanceof GraphicalView);
		}

		// Share launches an ACTION_SEND intent whose text is share_text_winner formatted with the
		// opponent's full name and the frame figures 2 and 0.
		click(summary, R.id.but_share_result);
		Intent share = shadowOf(summary).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(summary.getString(R.string.share_text_winner, "Bob Jones", 2, 0),
				share.getStringExtra(Intent.EXTRA_TEXT));

		// Back to menu closes the summary.
		click(summary, R.id.but_back_to_menu);
		assertTrue(summary.isFinishing());
	}

	@Test
	public void homeScreenShowsTheStatsOfAFinishedGame() {
		// Ann pots 8 in one visit, then a 4-point foul hands Bob 4. Finishing the game gives Ann
		// both the frame and the game.
		click(game, R.id.red_ball);
		click(game, R.id.black_ball);
		click(game, R.id.four_points);
		menu(game, R.id.gameMenuOption_finish_game);
		pressOk(latestDialog());

		// A new home screen shows the own player's stats. The 2/3 pairs the two pots with three
		// strokes, the foul among them. Each 8.0 average comes from one visit, one game and one
		// frame, and the 4 penalty points are the foul.
		MainActivity main = startMain().get();
		assertEquals(main.getString(R.string.win_loses) + " 1/0", text(main, R.id.tv_win_loses));
		assertEquals(main.getString(R.string.frame_win_loses) + " 1/0", text(main, R.id.tv_frame_winLoses));
		assertEquals(main.getString(R.string.ball_hit_pocketed) + " 2/3", text(main, R.id.tv_ball_hit_pocketed));
		assertEquals(main.getString(R.string.avg_point_while_coming_on_table) + " 8.0", text(main, R.id.tv_avg_point));
		assertEquals(main.getString(R.string.total_point) + " 8", text(main, R.id.tv_total_point));
		assertEquals(main.getString(R.string.penalty_points) + " 4", text(main, R.id.tv_penatly_point));
		// The best-streak label is followed by two spaces, unlike the others.
		assertEquals(main.getString(R.string.best_streaks) + "  8", text(main, R.id.tv_best_streaks));
		assertEquals(main.getString(R.string.avg_points_per_game) + " 8.0", text(main, R.id.tv_points_per_game_avg));
		assertEquals(main.getString(R.string.avg_points_per_frame) + " 8.0", text(main, R.id.tv_points_per_frame_avg));
		// Index 0 of getCompoundDrawables is the left drawable, which the per-game average must
		// have.
		assertNotNull(((android.widget.TextView) main.findViewById(R.id.tv_points_per_game_avg)).getCompoundDrawables()[0]);
	}
}
