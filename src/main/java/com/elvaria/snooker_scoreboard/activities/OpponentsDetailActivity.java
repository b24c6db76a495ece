/*
 * Shows the statistics of the player selected in the inherited players controller and lets the
 * user start a game against that player. onCreate looks up the views once, and onResume rebuilds
 * their text, so the figures are read again each time the screen returns to the front. The start
 * button passes the registered own player and the selected player to the game controller and opens
 * the game screen. If no own player is registered, it shows the add-opponent dialog instead.
 */
package com.elvaria.snooker_scoreboard.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.elvaria.snooker_scoreboard.R;
import com.elvaria.snooker_scoreboard.model.Player;

public class OpponentsDetailActivity extends BasicActivity {

	TextView avgStreak, totalPoint, penaltyPoints, bestStreaks;
	TextView winLoses, frameWinLoses, ballPocketBallHit, opponentName;
	Button startGame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opponents_details);
		// mContext is assigned here because fillData reads every label prefix through it with
		// getString.
		mContext = this;
		init();

	}

	@Override
	protected void refreshView() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		fillData();
	}

	private void init() {
		startGame = (Button) findViewById(R.id.but_start_game_against_this_oppoenent);
		opponentName = (TextView) findViewById(R.id.tv_opponent_name);
		winLoses = (TextView) findViewById(R.id.tv_win_loses);
		frameWinLoses = (TextView) findViewById(R.id.tv_frame_winLoses);
		ballPocketBallHit = (TextView) findViewById(R.id.tv_ball_hit_pocketed);
		avgStreak = (TextView) findViewById(R.id.tv_avg_point);
		totalPoint = (TextView) findViewById(R.id.tv_total_point);
		penaltyPoints = (TextView) findViewById(R.id.tv_penatly_point);
		bestStreaks = (TextView) findViewById(R.id.tv_best_streaks);
		
		// Shows the Up arrow, whose press arrives in onOptionsItemSelected as android.R.id.home.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setListener();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up starts the opponent list explicitly and then finishes this screen, so the detail
			// screen does not remain in the back stack.
			Intent intent = new Intent(this, OpponentListActivity.class);
			startActivity(intent);
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private void fillData() {
		// Each label is its string-resource prefix followed by raw values. For example, 5 wins and
		// 3 loses give the win/loses prefix plus "5 / 3".
		final Player opponent = mPlayersController.getSelectedPlayer();
		opponentName.setText(opponent.getName() + " " + opponent.getSurname());
		winLoses.setText(mContext.getString(R.string.win_loses) + opponent.getWin() + " / "  + opponent.getLoses());
		frameWinLoses.setText(mContext.getString(R.string.frame_win_loses) + opponent.getFrameWin() + "/" + opponent.getFrameLose());
		ballPocketBallHit.setText(mContext.getString(R.string.ball_hit_pocketed) +opponent.getBallPocket() + "/" + opponent.getTotalHit());
		avgStreak.setText(mContext.getString(R.string.avg_point_while_coming_on_table) + opponent.getAvgPoints());
		totalPoint.setText(mContext.getString(R.string.total_point) + opponent.getTotalAmountOfPoints());
		penaltyPoints.setText(mContext.getString(R.string.penalty_points) + opponent.getPenaltiesPoint());
		bestStreaks.setText(mContext.getString(R.string.best_streaks) + opponent.getBestStreak());

	}

	@Override
	protected void setListener() {
		startGame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The game is prepared in the controller before GameActivity is started. finish
				// then drops this screen, so Back from the game does not return here.
				if (mPlayersController.isMyPlayerRegistered()) {
					mGameController.launchGame(mPlayersController.getMyPlayer(), mPlayersController.getSelectedPlayer());
					final Intent gameIntent = new Intent(OpponentsDetailActivity.this, GameActivity.class);
					startActivity(gameIntent);
					finish();
				} else {
					showAddOpponentDialog();
				}
			}
		});

	}
}
