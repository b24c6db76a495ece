/*
 * Drives the snooker scoring screen: each button press goes to the shared mGameController, and
 * updateScores then redraws the screen from the controller's state. init binds the views, starts a
 * clock that ticks once per second and attaches the click listeners. It runs again after a
 * configuration change, so the new layout gets fresh views and listeners. updateScores ends by
 * asking for the options menu to be rebuilt, and onCreateOptionsMenu then picks the remove-ball
 * label kept in ballColor, which showRemoveBallDialog reads. Ending a frame or a game goes through
 * confirmation dialogs that act only when the controller reports a winner.
 */
package com.elvaria.snooker_scoreboard.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.elvaria.snooker_scoreboard.R;
import com.elvaria.snooker_scoreboard.exception.BallNotPocketableExcption;
import com.elvaria.snooker_scoreboard.exception.BallNotRemovableException;
import com.elvaria.snooker_scoreboard.model.PlayerAction;
import com.elvaria.snooker_scoreboard.utils.AppConstants;

public class GameActivity extends BasicActivity {

	private static String TAG = "GameActivity";
	private TextView opponentA;
	private TextView opponentB;
	private TextView pointScoreA;
	private TextView pointScoreB;
	private TextView frameA;
	private TextView frameB;
	private ImageView turnA;
	private ImageView turnB;
	private ImageView ball1;
	private ImageView doubleRed;
	private ImageView ball2;
	private ImageView ball3;
	private ImageView ball4;
	private ImageView ball5;
	private ImageView ball6;
	private ImageView ball7;
	private Button penal4;
	private Button penal5;
	private Button penal6;
	private Button penal7;
	private ImageButton changePlayer;
	private ImageButton cancelButton;
	private Button finishFrame;
	private Button finishGame;
	private TextView timeElapsed;
	private TextView pointsRemaining;
	private TextView pointsGap;
	private View viewBall;
	private View viewPenalties;
	private View viewButton;
	private View freeBalls;
	private Button freeBalls1;
	private Button freeBalls2;
	private View underscoreA;
	private View underscoreB;
	private View secondLineLayout;
	private View firstLineLayout;
	/**
	 * Replaced by a new Handler in each init call; the clock runnable reposts itself through this
	 * field, so it always follows the current handler.
	 */
	private Handler timerHandler;
	/**
	 * Seconds counted by mUpdateTimeTask, one per tick. init never resets it, so the clock keeps
	 * running when the layout is reloaded. It is passed to the controller on a change of player
	 * and when a frame or game is finished.
	 */
	private int mStartTime = 0;
	/**
	 * Name of the ball the remove option refers to. It is set in onCreateOptionsMenu and read by
	 * showRemoveBallDialog, and it is assigned only in the branches that keep the option visible,
	 * so otherwise it keeps its earlier value.
	 */
	private String ballColor = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before init looks up its views, and the controller gets this
		// activity as its context before any listener can call it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		mGameController.setContext(this);
		init();
		initActionBar();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reloading the layout discards the old views, so init must bind every field and listener
		// again, and updateScores fills the new views with the current state.
		setContentView(R.layout.activity_game);
		// init posts the clock on a new handler, so the old handler's tick goes first.
		timerHandler.removeCallbacks(mUpdateTimeTask);
		init();
		updateScores();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the self-reposting clock so it no longer runs once the activity is gone.
		timerHandler.removeCallbacks(mUpdateTimeTask);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshCurrentPlayer();
		updateScores();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getSupportMenuInflater().inflate(R.menu.game_activity, menu);
		System.out.println("qwer " + mGameController.getLastAction().toString());
		// updateScores ends with invalidateOptionsMenu, so this runs again after each change of
		// score and rebuilds the menu from the controller's current state.
		int onHandBallValue = mGameController.getFreeBallValue();
		// The remove option survives in two cases. In the first, the last pocket was a colour
		// while reds remain and the free-ball value equals RED_VALUE, which gives "Red". In the
		// second, the last action was a single free-ball pocket by either player and the value is
		// yellow through pink. Every other path hides it.
		if (mGameController.isLastPocketColor() && mGameController.getNumberOfRedBall() > 0) {
			System.out.println("Red ball > zero");
			switch (onHandBallValue) {
			case AppConstants.RED_VALUE:
				ballColor = "Red";
				break;
			default:
				menu.findItem(R.id.menu_game_options_remove).setVisible(false);
				break;
			}
		} else if (mGameController.getLastAction() == PlayerAction.A_POCKET_ONE_FREE_BALL || mGameController.getLastAction() == PlayerAction.B_POCKET_ONE_FREE_BALL) {
			System.out.println("Color ball mode");
			switch (onHandBallValue) {
			case AppConstants.YELLOW_VALUE:
				ballColor = "Yellow";
				break;
			case AppConstants.GREEN_VALUE:
				ballColor = "Green";
				break;
			case AppConstants.BROWN_VALUE:
				ballColor = "Brown";
				break;
			case AppConstants.BLUE_VALUE:
				ballColor = "Blue";
				break;
			case AppConstants.PINK_VALUE:
				ballColor = "Pink";
				break;
			default:
				menu.findItem(R.id.menu_game_options_remove).setVisible(false);
				break;
			}
		} else {
			menu.findItem(R.id.menu_game_options_remove).setVisible(false);
		}
		// The remove-ball title is filled with ballColor on every path, including when the remove
		// option was hidden above.
		menu.findItem(R.id.gameMenuOption_remove_ball).setTitle(mContext.getString(R.string.gameMenu_remove_ball_color, ballColor));
		// Labels the first free-ball button with the value the controller gives for a free ball.
		// This runs after updateScores has set both free-ball buttons, so it removes the second
		// one again once no reds remain.
		freeBalls1.setText(mContext.getString(R.string.free_ball, onHandBallValue));
		if (mGameController.getNumberOfRedBall() < 1) {
			freeBalls2.setVisibility(View.GONE);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Returns true for the three handled items and hands any other item to the superclass.
		boolean result = true;
		switch (item.getItemId()) {

		case R.id.gameMenuOption_remove_ball:
			showRemoveBallDialog();
			break;
		case R.id.gameMenuOption_finish_frame:
			Log.d(TAG, "Clic to finish frame");
			showAEndOfFrameDialog();
			break;
		case R.id.gameMenuOption_finish_game:
			showAEndOfGameDialog();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}

		return result;
	}

	/**
	 * Set the current player textView in good color, and the little arrow turn
	 */
	public void refreshCurrentPlayer() {
		// Compares object references; any current player other than the player A object, null
		// included, is shown as B's turn.
		if (mGameController.getPlayerA() == mGameController.getCurrentPlaying()) {
			opponentA.setTextColor(getResources().getColor(R.color.text_big));
			opponentB.setTextColor(getResources().getColor(R.color.black_line_transparent));
			turnA.setVisibility(View.VISIBLE);
			underscoreA.setVisibility(View.VISIBLE);
			underscoreB.setVisibility(View.INVISIBLE);
			turnB.setVisibility(View.INVISIBLE);
		} else {
			opponentB.setTextColor(getResources().getColor(R.color.text_big));
			opponentA.setTextColor(getResources().getColor(R.color.black_line_transparent));
			underscoreB.setVisibility(View.VISIBLE);
			underscoreA.setVisibility(View.INVISIBLE);
			turnB.setVisibility(View.VISIBLE);
			turnA.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void setListener() {
		// Overrides the superclass hook and is called at the end of init, so every freshly found
		// view gets its own listener.
		changePlayer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The elapsed seconds go to the controller with the change of player, and the turn
				// markers and scores are then redrawn.
				mGameController.changePlayer(mStartTime);
				refreshCurrentPlayer();
				updateScores();

			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Undoes the controller's last action; updateScores also decides whether the
				// cancel button stays visible afterwards.
				mGameController.cancelLastAction();
				updateScores();
			}
		});

		ball1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each ball handler pockets through the controller and then redraws; when the
				// controller refuses with BallNotPocketableExcption, the screen is left unchanged.
				try {
					mGameController.pocketRed();
					updateScores();
				} catch (BallNotPocketableExcption e) {
					Log.e(TAG, "The app should never arrive here");
					e.printStackTrace();
				}
			}
		});

		doubleRed.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// This button is shown only while more than one red remains, as decided in
					// updateScores.
					mGameController.pocketTwoRed();
					updateScores();
				} catch (BallNotPocketableExcption e) {
					Log.e(TAG, "The app should never arrive here");
					e.printStackTrace();
				}
			}
		});
		ball2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike the other ball handlers, updateScores sits outside the try here, so the
				// screen is redrawn even when the pocket throws.
				try {
					mGameController.pocketYellow();
				} catch (BallNotPocketableExcption e) {
					Log.e(TAG, "The app should never arrive here");
					e.printStackTrace();
				}
				updateScores();
			}
		});
		ball3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					mGameController.pocketGreen();
					updateScores();
				} catch (BallNotPocketableExcption e) {
					Log.e(TAG, "The app should never arrive here");
					e.printStackTrace();
				}
			}
		});
		ball4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					mGameController.pocketBrown();
					updateScores();
				} catch (BallNotPocketableExcption e) {
					Log.e(TAG, "the application should never be in this state");
				}
			}
		});
		ball5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					mGameController.pocketBlue();
					updateScores();
				} catch (BallNotPocketableExcption e) {
				}
			}
		});
		ball6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					mGameController.pocketPink();
					updateScores();
				} catch (BallNotPocketableExcption e) {
					Log.e(TAG, "Big mistake");
				}
			}
		});
		ball7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					mGameController.pocketBlack();
					updateScores();
				} catch (BallNotPocketableExcption e) {
					Log.e(TAG, "Big mistake");
				}
			}
		});

		freeBalls1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The free-ball buttons are visible only while isShowFreeBalls holds; the second
				// one pockets a free ball through a separate controller call.
				mGameController.pocketFreeBall();
				updateScores();
			}
		});
		freeBalls2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mGameController.pocketTwoPointsFreeBall();
				updateScores();
			}
		});

		penal4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Each penalty value from 4 to 7 has its own controller call; the redraw happens
				// before the vibration.
				mGameController.penalty4();
				updateScores();
				Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				// Vibrate for 300 milliseconds
				v.vibrate(300);
			}
		});
		penal5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				mGameController.penalty5();
				updateScores();
				Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				// Vibrate for 300 milliseconds
				v.vibrate(300);
			}
		});
		penal6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				mGameController.penalty6();
				updateScores();
				Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				// Vibrate for 300 milliseconds
				v.vibrate(300);
			}
		});
		penal7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				mGameController.penalty7();
				updateScores();
				Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				// Vibrate for 300 milliseconds
				v.vibrate(300);

			}
		});
		finishFrame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The same confirmation dialog as the menu entry, reached from the end-of-frame
				// panel shown when no points remain.
				showAEndOfFrameDialog();
			}
		});
		finishGame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showAEndOfGameDialog();
			}
		});
	}

	private void init() {
		// mContext is set first because the dialogs, the menu and the clock all build strings
		// through it.
		mContext = this;
		opponentA = (TextView) findViewById(R.id.tv_name_player_a);
		opponentB = (TextView) findViewById(R.id.tv_name_player_b);

		turnA = (ImageView) findViewById(R.id.your_turn_a);
		turnB = (ImageView) findViewById(R.id.your_turn_b);
		changePlayer = (ImageButton) findViewById(R.id.change_player_button);
		underscoreA = findViewById(R.id.your_turn_a_underscore);
		underscoreB = findViewById(R.id.your_turn_b_underscore);
		penal4 = (Button) findViewById(R.id.four_points);
		penal5 = (Button) findViewById(R.id.five_points);
		penal6 = (Button) findViewById(R.id.six_points);
		penal7 = (Button) findViewById(R.id.seven_points);
		pointScoreA = (TextView) findViewById(R.id.points_points_a);
		pointScoreB = (TextView) findViewById(R.id.points_points_b);
		cancelButton = (ImageButton) findViewById(R.id.but_cancel_action);
		ball1 = (ImageView) findViewById(R.id.red_ball);
		doubleRed = (ImageView) findViewById(R.id.double_red_ball);
		ball2 = (ImageView) findViewById(R.id.yellow_ball);
		ball3 = (ImageView) findViewById(R.id.green_ball);
		ball4 = (ImageView) findViewById(R.id.brown_ball);
		ball5 = (ImageView) findViewById(R.id.blue_ball);
		ball6 = (ImageView) findViewById(R.id.pink_ball);
		ball7 = (ImageView) findViewById(R.id.black_ball);
		frameA = (TextView) findViewById(R.id.points_frame_a);
		frameB = (TextView) findViewById(R.id.points_frame_b);
		finishFrame = (Button) findViewById(R.id.but_finish_frame);
		finishGame = (Button) findViewById(R.id.but_finish_game);
		pointsRemaining = (TextView) findViewById(R.id.tv_points_summary);
		timeElapsed = (TextView) findViewById(R.id.tv_time_summary);
		pointsGap = (TextView) findViewById(R.id.tv_points_gap);
		viewBall = findViewById(R.id.linear_layout_ball_text);
		viewPenalties = findViewById(R.id.linear_layout_penalties);
		viewButton = findViewById(R.id.layout_end_of_game);
		freeBalls = findViewById(R.id.free_balls);
		freeBalls1 = (Button) findViewById(R.id.free_ball);
		freeBalls2 = (Button) findViewById(R.id.free_ball_two);
		secondLineLayout = findViewById(R.id.linear_layout_balls_2);
		firstLineLayout = findViewById(R.id.linear_layout_balls_1);
		// to keep track of the time
		timerHandler = new Handler();
		timerHandler.removeCallbacks(mUpdateTimeTask);
		// The first tick comes after 100 ms and then one every second, so on a fresh start
		// mStartTime goes from 0 to 1 and the display shows 00:01 almost at once.
		timerHandler.postDelayed(mUpdateTimeTask, 100);
		// Comes last because the listeners are attached to the views found above.
		setListener();
	}

	private void initActionBar() {
		mContext = this;
		// Hides the action bar title; the menu items are still shown.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	protected void showAEndOfFrameDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
		alert.setTitle(mContext.getString(R.string.end_of_frame));
		// getFrameWinner is read once for the message and again when OK is pressed, so without a
		// winner OK closes the dialog and leaves the frame open.
		if (mGameController.getFrameWinner() != null) {
			alert.setMessage(mContext.getString(R.string.The_winner_of_this_frame_is) + " " + mGameController.getFrameWinner().getName());
		} else {
			alert.setMessage(mContext.getString(R.string.There_is_no_winner_yet));
		}

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				if (mGameController.getFrameWinner() != null) {
					// finishFrame receives the elapsed seconds, and updateScores then shows the
					// new frame counts.
					mGameController.finishFrame(mStartTime);
					updateScores();
				}
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
			}
		});

		alert.show();
	}

	protected void showAEndOfGameDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
		alert.setTitle(mContext.getString(R.string.ending_game));
		// As with the frame dialog, the winner is checked again on OK, and without one the game
		// goes on.
		if (mGameController.getGameWinner() != null) {
			alert.setMessage(mContext.getString(R.string.the_winnerof_the_game_is) + " " + mGameController.getGameWinner().getName());
		} else {
			alert.setMessage(mContext.getString(R.string.There_is_no_winner_yet));
		}

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				if (mGameController.getGameWinner() != null) {
					mGameController.finishGame(mStartTime);
					// finish closes this screen after the summary starts, so going back from the
					// summary does not return to the ended game.
					Intent toGameSummary = new Intent(GameActivity.this, GameSummary.class);
					startActivity(toGameSummary);
					finish();

				}
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
			}
		});

		alert.show();
	}

	protected void showRemoveBallDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
		// ballColor comes from the last menu build, so the dialog names the same ball as the menu
		// entry that opened it.
		alert.setTitle(mContext.getString(R.string.dialog_title_remove_ball, ballColor));
		alert.setMessage(mContext.getString(R.string.dialog_message_remove_ball, ballColor));
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				try {
					// A BallNotRemovableException is only printed; updateScores runs in either
					// case.
					mGameController.removeBall();
				} catch (BallNotRemovableException e) {
					e.printStackTrace();
				}
				updateScores();
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
			}
		});

		alert.show();
	}

	@Override
	public void onBackPressed() {
		showAEndOfGameDialog();
	}

	private Runnable mUpdateTimeTask = new Runnable() {
		@Override
		public void run() {
			// Example: a count of 125 gives minutes 2 and seconds 5, shown as 02:05; both parts
			// are padded to two digits, and minutes are not capped, so 6000 shows 100:00.
			mStartTime++;
			int minutes = mStartTime / 60;
			int seconds = mStartTime % 60;

			String secondLabel;
			String minuteLabel;

			if (seconds < 10) {
				secondLabel = "0" + seconds;
			} else {
				secondLabel = "" + seconds;
			}
			if (minutes < 10) {
				minuteLabel = "0" + minutes;
			} else {
				minuteLabel = "" + minutes;
			}
			timeElapsed.setText(mContext.getString(R.string.time_elapsed) + " : " + minuteLabel + ":" + secondLabel);
			// Each tick schedules the next one second later, so the counter keeps running until
			// onDestroy removes this runnable from timerHandler.
			timerHandler.postDelayed(this, 1000);
		}
	};

	private void updateScores() {
		// Redraws the whole screen from the controller; every action handler calls it after
		// changing the game state.
		refreshCurrentPlayer();

		// Names are rewritten on every call as well, so a new layout after a configuration change
		// is filled in too.
		pointsRemaining.setText(getString(R.string.points_remaining) + " : " + mGameController.getPointsRemaining());
		opponentA.setText(mGameController.getPlayerA().getName() + " " + mGameController.getPlayerA().getSurname());
		opponentB.setText(mGameController.getPlayerB().getName() + " " + mGameController.getPlayerB().getSurname());
		pointScoreA.setText(Integer.toString(mGameController.getPlayerA().getCurrentPointsScore()));
		pointScoreB.setText(Integer.toString(mGameController.getPlayerB().getCurrentPointsScore()));
		frameA.setText(Integer.toString(mGameController.getPlayerA().getCurrentFrameScore()));
		frameB.setText(Integer.toString(mGameController.getPlayerB().getCurrentFrameScore()));
		// Asks each score view to redraw on its next frame after its text changes.
		pointScoreA.postInvalidate();
		pointScoreB.postInvalidate();
		frameA.postInvalidate();
		frameB.postInvalidate();
		pointsGap.setText(mContext.getText(R.string.break_point) + " : " + mGameController.getPointsGap());

		// Manage the display of free balls
		if (!mGameController.isShowFreeBalls()) {
			Log.d(TAG, "Dont show free balls");
			// Both free-ball buttons follow isShowFreeBalls here, and the menu rebuild may then
			// hide the second one when no reds remain.
			freeBalls1.setVisibility(View.GONE);
			freeBalls2.setVisibility(View.GONE);
		} else {
			Log.d(TAG, "Show free balls");
			freeBalls1.setVisibility(View.VISIBLE);
			freeBalls2.setVisibility(View.VISIBLE);
		}
		// Manage the display of the black ball
		if (!mGameController.isShowBlack()) {
			ball7.setVisibility(View.GONE);
		} else {
			ball7.setVisibility(View.VISIBLE);
		}
		// Manage the display of the pink ball
		if (!mGameController.isShowPink()) {
			ball6.setVisibility(View.GONE);
		} else {
			ball6.setVisibility(View.VISIBLE);
		}
		// Manage the display of the blue ball
		if (!mGameController.isShowBlue()) {
			ball5.setVisibility(View.GONE);
		} else {
			ball5.setVisibility(View.VISIBLE);
		}
		// Manage the display of the brown ball
		if (!mGameController.isShowBrown()) {
			ball4.setVisibility(View.GONE);
		} else {
			ball4.setVisibility(View.VISIBLE);
		}
		// Manage the display of the green ball
		if (!mGameController.isShowGreen()) {
			ball3.setVisibility(View.GONE);
		} else {
			ball3.setVisibility(View.VISIBLE);
		}
		// Manage the display of the yellow ball
		if (!mGameController.isShowYellow()) {
			ball2.setVisibility(View.GONE);
		} else {
			ball2.setVisibility(View.VISIBLE);
		}
		// Manage the display of the red ball
		if (!mGameController.isShowRed()) {

			// secondLineLayout, set in both branches here, is set again by the blue, pink and
			// black check below, and that later check decides its final state.
			ball1.setVisibility(View.GONE);
			doubleRed.setVisibility(View.GONE);
			secondLineLayout.setVisibility(View.VISIBLE);
		} else {
			ball1.setVisibility(View.VISIBLE);
			// Pocketing two reds needs two on the table: with 2 reds left both red buttons show,
			// and with 1 only the single red stays.
			if (mGameController.getNumberOfRedBall() > 1) {
				doubleRed.setVisibility(View.VISIBLE);
			} else {
				doubleRed.setVisibility(View.GONE);
			}
			secondLineLayout.setVisibility(View.GONE);
		}
		if (!mGameController.isShowRed() && !mGameController.isBrownBall() && !mGameController.isShowGreen() && !mGameController.isShowYellow()) {
			// The first row of balls goes only when none of red, brown, green or yellow is
			// available.
			firstLineLayout.setVisibility(View.GONE);
		} else {
			firstLineLayout.setVisibility(View.VISIBLE);
		}
		if (!mGameController.isShowBlue() && !mGameController.isShowPink() && !mGameController.isShowBlack()) {
			secondLineLayout.setVisibility(View.GONE);

		} else {
			secondLineLayout.setVisibility(View.VISIBLE);
		}

		if (mGameController.isDisplayCancel()) {
			cancelButton.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the button's space, so the layout does not shift when cancel becomes
			// unavailable.
			cancelButton.setVisibility(View.INVISIBLE);
		}
		// With no points left on the table, the ball and penalty panels give way to the
		// layout_end_of_game panel with the finish buttons.
		if (mGameController.getPointsRemaining() == 0) {
			viewBall.setVisibility(View.GONE);
			viewPenalties.setVisibility(View.GONE);
			viewButton.setVisibility(View.VISIBLE);
		} else {
			viewBall.setVisibility(View.VISIBLE);
			viewPenalties.setVisibility(View.VISIBLE);
			viewButton.setVisibility(View.GONE);
		}
		// Makes the menu rebuild, so onCreateOptionsMenu works out the remove option, ballColor
		// and the free-ball labels again from the new state.
		invalidateOptionsMenu();
	}

	@Override
	protected void refreshView() {
		// The superclass hook is a full redraw through updateScores here.
		updateScores();
	}
}
