/*
 * Checks how the home screen registers the own player, how the add-friend dialog saves opponents
 * to the opponents database, and how the own player returns after the singletons are dropped.
 * setUp drops both controllers, so each test begins with no player registered.
 */
package com.elvaria.snooker_scoreboard;

import static com.elvaria.snooker_scoreboard.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;

import com.elvaria.snooker_scoreboard.activities.MainActivity;
import com.elvaria.snooker_scoreboard.controller.PlayersController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() throws Exception {
		freshProcess();
	}

	@Test
	public void startShowsTheRegisterPromptUntilAPlayerIsRegistered() {
		MainActivity main = startMain().get();
		assertTrue(shown(main, R.id.ll_you_need_to_register_your_player));
		assertTrue(shown(main, R.id.but_open_registration));
		assertFalse(shown(main, R.id.ll_player_registred));
	}

	@Test
	public void registerButtonRegistersTheOwnPlayerAndAnEmptyFieldAsksAgain() {
		MainActivity main = startMain().get();
		click(main, R.id.but_open_registration);
		AlertDialog first = latestDialog();
		assertEquals(main.getString(R.string.dialog_your_name_title),
				shadowTitle(first));
		// An empty surname rejects the answer and shows a fresh name dialog instead of
		// registering.
		answerNameDialog("Ann", "");
		assertNotSame(first, latestDialog());
		assertTrue(latestDialog().isShowing());
		assertFalse(PlayersController.getInstance().isMyPlayerRegistered());

		// A full name shows the registered panel with zeroed win/loss stats.
		answerNameDialog("Ann", "Smith");
		assertEquals("Ann Smith", text(main, R.id.tv_your_name));
		assertTrue(shown(main, R.id.ll_player_registred));
		assertFalse(shown(main, R.id.ll_you_need_to_register_your_player));
		assertEquals(main.getString(R.string.win_loses) + " 0/0", text(main, R.id.tv_win_loses));
	}

	@Test
	public void addFriendRegistersTheOwnPlayerFirstThenSavesOpponentsInTheDatabase() {
		MainActivity main = startMain().get();
		// Without an own player, add friend first asks for the own name and saves no opponent.
		menu(main, R.id.menu_add_friend);
		answerNameDialog("Ann", "Smith");
		assertEquals("Ann Smith", text(main, R.id.tv_your_name));
		assertTrue(PlayersController.getInstance().getOpponents().isEmpty());

		menu(main, R.id.menu_add_friend);
		assertEquals(main.getString(R.string.dialog_add_opponent_title), shadowTitle(latestDialog()));
		// An empty name keeps the opponent dialog up and saves nothing.
		answerNameDialog("", "Jones");
		assertTrue(latestDialog().isShowing());
		assertTrue(PlayersController.getInstance().getOpponents().isEmpty());
		answerNameDialog("Bob", "Jones");

		// Reads the saved row straight from the Opponents table of opponents.db.
		android.database.Cursor c = RuntimeEnvironment.getApplication().openOrCreateDatabase("opponents.db", 0, null)
				.rawQuery("SELECT name, surname FROM Opponents", null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("Bob", c.getString(0));
		assertEquals("Jones", c.getString(1));
		c.close();
	}

	@Test
	public void ownPlayerIsRestoredFromThePreferencesAfterARestart() throws Exception {
		org.robolectric.android.controller.ActivityController<MainActivity> run = registeredHome();
		PlayersController.getInstance().getMyPlayer().setWin(3);
		PlayersController.getInstance().getMyPlayer().setTotalAmountOfPoints(120);
		// The activity is stopped and destroyed before freshProcess so the changed stats are
		// saved. With the singletons dropped, the restored name, 3 wins and 120 points can only
		// come from what was saved.
		run.pause().stop().destroy();

		freshProcess();
		MainActivity again = startMain().get();
		assertEquals("Ann Smith", text(again, R.id.tv_your_name));
		assertEquals(again.getString(R.string.win_loses) + " 3/0", text(again, R.id.tv_win_loses));
		assertEquals(again.getString(R.string.total_point) + " 120", text(again, R.id.tv_total_point));
	}

	private static String shadowTitle(AlertDialog dialog) {
		return org.robolectric.Shadows.shadowOf(dialog).getTitle().toString();
	}
}
