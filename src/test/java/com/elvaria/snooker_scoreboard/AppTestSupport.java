package com.elvaria.snooker_scoreboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvaria.snooker_scoreboard.activities.GameActivity;
import com.elvaria.snooker_scoreboard.activities.MainActivity;
import com.elvaria.snooker_scoreboard.controller.GameController;
import com.elvaria.snooker_scoreboard.controller.PlayersController;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the app as its user does: starts activities, answers dialogs, clicks menus and views.
 */
public final class AppTestSupport {

	private AppTestSupport() {
	}

	/** Drops both singletons, as a new process of the app starts without them. */
	public static void freshProcess() throws Exception {
		for (Class<?> c : new Class<?>[] { GameController.class, PlayersController.class }) {
			java.lang.reflect.Field instance = c.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	public static ActivityController<MainActivity> startMain() {
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	public static AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Fills the name dialog that is showing and presses Ok. */
	public static void answerNameDialog(String name, String surname) {
		AlertDialog dialog = latestDialog();
		((EditText) dialog.findViewById(R.id.et_name)).setText(name);
		((EditText) dialog.findViewById(R.id.et_surname)).setText(surname);
		pressOk(dialog);
	}

	public static void pressOk(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	public static void menu(Activity activity, int id) {
		shadowOf(activity).clickMenuItem(id);
		ShadowLooper.idleMainLooper();
	}

	public static void click(Activity activity, int id) {
		((View) activity.findViewById(id)).performClick();
		ShadowLooper.idleMainLooper();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static boolean shown(Activity activity, int id) {
		return ((View) activity.findViewById(id)).isShown();
	}

	/** Starts the activity that the given one asked for last, with its intent. */
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
			throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
		}
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Starts the home screen and registers Ann Smith through its register button. */
	public static ActivityController<MainActivity> registeredHome() {
		ActivityController<MainActivity> run = startMain();
		click(run.get(), R.id.but_open_registration);
		answerNameDialog("Ann", "Smith");
		return run;
	}

	/**
	 * Registers the own player on a new home screen, then starts a game from the new-game screen
	 * against a typed opponent, who breaks when opponentBreaks.
	 */
	public static GameActivity startGame(String opponentName, boolean opponentBreaks) {
		MainActivity main = registeredHome().get();
		menu(main, R.id.menuOption_new_game);
		Activity newGame = next(main, com.elvaria.snooker_scoreboard.activities.NewGameActivity.class);
		((EditText) newGame.findViewById(R.id.et_opponent_name)).setText(opponentName);
		((EditText) newGame.findViewById(R.id.et_opponent_surname)).setText("Jones");
		if (opponentBreaks) {
			click(newGame, R.id.radio_new_game_starter_opponent);
		}
		click(newGame, R.id.but_start_game);
		return next(newGame, GameActivity.class);
	}
}
