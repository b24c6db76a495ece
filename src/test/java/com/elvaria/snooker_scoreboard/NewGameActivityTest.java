/*
 * Checks the new-game screen. A typed opponent who breaks starts the game with B at the table and
 * is saved as an opponent, while an empty field or a missing own player stops the start. Each test
 * begins with both singletons dropped.
 */
package com.elvaria.snooker_scoreboard;

import static com.elvaria.snooker_scoreboard.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;

import com.elvaria.snooker_scoreboard.activities.GameActivity;
import com.elvaria.snooker_scoreboard.activities.MainActivity;
import com.elvaria.snooker_scoreboard.activities.NewGameActivity;
import com.elvaria.snooker_scoreboard.controller.GameController;
import com.elvaria.snooker_scoreboard.controller.PlayersController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewGameActivityTest {

	@Before
	public void setUp() throws Exception {
		freshProcess();
	}

	@Test
	public void typedOpponentWhoBreaksStartsTheScoreboard() {
		GameActivity game = startGame("Bob", true);
		assertEquals("Bob Jones", text(game, R.id.tv_name_player_b));
		assertTrue(shown(game, R.id.your_turn_b));
		// The controller's current player is player B, matching the turn marker.
		assertSame(GameController.getInstance().getPlayerB(), GameController.getInstance().getCurrentPlaying());
		assertEquals(1, PlayersController.getInstance().getOpponents().size());
	}

	@Test
	public void emptyFieldWithoutSavedOpponentsMarksBothFieldsAndStays() {
		MainActivity main = registeredHome().get();
		menu(main, R.id.menuOption_new_game);
		NewGameActivity newGame = next(main, NewGameActivity.class);
		// With no saved opponents the chooser is hidden, so only the typed fields count.
		assertFalse(shown(newGame, R.id.layout_choose_opponent));
		((EditText) newGame.findViewById(R.id.et_opponent_name)).setText("Bob");
		click(newGame, R.id.but_start_game);

		// Both fields take the mistake colour even though only the surname is empty, and no
		// activity starts.
		int mistake = newGame.getResources().getColor(R.color.color_edit_text_mistake);
		assertEquals(mistake, ((ColorDrawable) newGame.findViewById(R.id.et_opponent_name).getBackground()).getColor());
		assertEquals(mistake, ((ColorDrawable) newGame.findViewById(R.id.et_opponent_surname).getBackground()).getColor());
		assertNull(shadowOf(newGame).getNextStartedActivity());
		assertFalse(newGame.isFinishing());
	}

	@Test
	public void unregisteredStartOpensTheRegistrationDialog() {
		MainActivity main = startMain().get();
		menu(main, R.id.menuOption_new_game);
		NewGameActivity newGame = next(main, NewGameActivity.class);
		// Without a registered player, the start button opens the own-name dialog instead of a
		// game.
		click(newGame, R.id.but_start_game);
		assertEquals(newGame.getString(R.string.dialog_your_name_title),
				shadowOf(latestDialog()).getTitle().toString());
		assertNull(shadowOf(newGame).getNextStartedActivity());
	}
}
