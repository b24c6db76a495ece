/*
 * Covers saved opponents from the home screen: their list, their detail screen, the stats kept for
 * them after a game, and starting a game from the detail screen. The helpers register Ann, add Bob
 * Jones through the add-friend dialog, and open the first row of the opponent list. Opening a row
 * must close the list and start the detail screen.
 */
package com.elvaria.snooker_scoreboard;

import static com.elvaria.snooker_scoreboard.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.elvaria.snooker_scoreboard.activities.GameActivity;
import com.elvaria.snooker_scoreboard.activities.MainActivity;
import com.elvaria.snooker_scoreboard.activities.NewGameActivity;
import com.elvaria.snooker_scoreboard.activities.OpponentListActivity;
import com.elvaria.snooker_scoreboard.activities.OpponentsDetailActivity;
import com.elvaria.snooker_scoreboard.controller.GameController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OpponentsTest {

	@Before
	public void setUp() throws Exception {
		freshProcess();
	}

	/** Registers Ann on a new home screen and adds Bob Jones through the add-friend dialog. */
	private static ActivityController<MainActivity> homeWithOpponent() {
		ActivityController<MainActivity> run = registeredHome();
		menu(run.get(), R.id.menu_add_friend);
		answerNameDialog("Bob", "Jones");
		return run;
	}

	private static OpponentsDetailActivity openDetailOfFirst(MainActivity main) {
		menu(main, R.id.menuOption_opponent_list);
		OpponentListActivity list = next(main, OpponentListActivity.class);
		ListView lv = (ListView) list.findViewById(R.id.lv_oppopnent_list);
		// Clicks row 0 with a view built by the adapter, as a tap would deliver it.
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		assertTrue(list.isFinishing());
		return next(list, OpponentsDetailActivity.class);
	}

	@Test
	public void opponentStatsSurviveARestart() throws Exception {
		ActivityController<MainActivity> run = homeWithOpponent();
		menu(run.get(), R.id.menuOption_new_game);
		NewGameActivity newGame = next(run.get(), NewGameActivity.class);
		// With a saved opponent the spinner is shown, so starting without typing plays against Bob
		// from it.
		assertTrue(shown(newGame, R.id.spinner_opponents));
		click(newGame, R.id.but_start_game);
		GameActivity game = next(newGame, GameActivity.class);
		// Ann hands over at once, and Bob's red and black give him 8 and the game.
		click(game, R.id.change_player_button);
		click(game, R.id.red_ball);
		click(game, R.id.black_ball);
		menu(game, R.id.gameMenuOption_finish_game);
		pressOk(latestDialog());
		// Stopping the home screen before freshProcess keeps the own player saved. The detail
		// screen must then read Bob's record back after the singletons are gone.
		run.pause().stop();

		freshProcess();
		OpponentsDetailActivity detail = openDetailOfFirst(startMain().get());
		assertEquals("Bob Jones", text(detail, R.id.tv_opponent_name));
		// Detail labels join their figure directly, and the win/loss figure has spaces around the
		// slash.
		assertEquals(detail.getString(R.string.win_loses) + "1 / 0", text(detail, R.id.tv_win_loses));
		assertEquals(detail.getString(R.string.frame_win_loses) + "1/0", text(detail, R.id.tv_frame_winLoses));
		// 2/2 because Bob played two strokes and potted with both.
		assertEquals(detail.getString(R.string.ball_hit_pocketed) + "2/2", text(detail, R.id.tv_ball_hit_pocketed));
		assertEquals(detail.getString(R.string.total_point) + "8", text(detail, R.id.tv_total_point));
		assertEquals(detail.getString(R.string.best_streaks) + "8", text(detail, R.id.tv_best_streaks));
	}

	@Test
	public void opponentListShowsTheOpponentsOrTheEmptyView() {
		// The first home screen has no opponents, so the list shows the empty layout.
		MainActivity main = startMain().get();
		menu(main, R.id.menuOption_opponent_list);
		OpponentListActivity empty = next(main, OpponentListActivity.class);
		assertTrue(shown(empty, R.id.no_opponents_layout));
		assertFalse(shown(empty, R.id.lv_oppopnent_list));

		// A second home screen in the same test adds Bob, giving one row with his full name.
		MainActivity home = homeWithOpponent().get();
		menu(home, R.id.menuOption_opponent_list);
		OpponentListActivity list = next(home, OpponentListActivity.class);
		assertFalse(shown(list, R.id.no_opponents_layout));
		ListView lv = (ListView) list.findViewById(R.id.lv_oppopnent_list);
		assertEquals(1, lv.getAdapter().getCount());
		TextView row = (TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_name_opponent);
		assertEquals("Bob Jones", row.getText().toString());
	}

	@Test
	public void detailStartsAGameAgainstTheOpponentAndUpReturnsToTheList() {
		OpponentsDetailActivity detail = openDetailOfFirst(homeWithOpponent().get());
		// The up button closes the detail screen and starts the opponent list.
		menu(detail, android.R.id.home);
		assertTrue(detail.isFinishing());
		next(detail, OpponentListActivity.class);

		// The detail screen is opened again from a new home screen. Its start button begins a game
		// with Ann as A and Bob as B.
		OpponentsDetailActivity again = openDetailOfFirst(startMain().get());
		click(again, R.id.but_start_game_against_this_oppoenent);
		GameActivity game = next(again, GameActivity.class);
		assertEquals("Bob Jones", text(game, R.id.tv_name_player_b));
		assertEquals("Ann", GameController.getInstance().getPlayerA().getName());
	}

	@Test
	public void detailAsksForRegistrationWhenTheOwnPlayerIsMissing() throws Exception {
		homeWithOpponent();
		freshProcess(); // the app's process ends before the home screen stops: no own player saved
		// Bob is still listed from the database, but with no own player the start button asks for
		// a name and starts nothing.
		OpponentsDetailActivity detail = openDetailOfFirst(startMain().get());
		click(detail, R.id.but_start_game_against_this_oppoenent);
		assertEquals(detail.getString(R.string.dialog_your_name_title),
				shadowOf(latestDialog()).getTitle().toString());
		assertNull(shadowOf(detail).getNextStartedActivity());
	}
}
