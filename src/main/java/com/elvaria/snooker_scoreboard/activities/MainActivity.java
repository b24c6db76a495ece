/*
 * Home screen showing the registered player's statistics and routing to the other screens. On each
 * resume it reloads the player through the players controller and, if that player is still not
 * registered while the preferences hold a name, rebuilds it from SharedPreferences before filling
 * the text views. On stop it writes every stat back to the same preference keys and then saves the
 * player to the database, so restoreMyPlayer and onStop must stay key-for-key in step. A register
 * prompt replaces the stats header whenever the player's name is empty; the menu opens a new game,
 * the opponent list or the add-player dialog.
 */
package com.elvaria.snooker_scoreboard.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.elvaria.snooker_scoreboard.R;
import com.elvaria.snooker_scoreboard.model.Player;
import com.elvaria.snooker_scoreboard.utils.AppConstants;

public class MainActivity extends BasicActivity{
	 
	private TextView yourName;
	private TextView winLoses;
	private TextView frameWinLoses;
	private TextView ballHitPocket;
	private TextView avgPointHit;
	private TextView totalPoint;
	private TextView bestStreaks;
	private TextView penaltyPoint;
	private TextView avgPointsPerGame;
	private TextView avgPointsPerFrame;
	
	private View registeredView;
	private View notRegisteredView;
	private Button registerBut;
	
	
	
	/**
	 * Log tag shared by every Log.d call in this activity.
	 */
	private static String TAG ="MainActivity";
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The controller gets its context before anything else here, ahead of retrievePlayer and
		// the other controller calls made in onResume.
		mPlayersController.setmContext(this);
		setContentView(R.layout.activity_main);
		init();

	}	
	@Override
	protected void onResume() {
		super.onResume();
		Log.d(TAG, "--On resume called 40--");
		// Reload first; the preference fallback below is consulted only when this did not yield a
		// registered player.
		mPlayersController.retrievePlayer();
		if(!mPlayersController.isMyPlayerRegistered()){
			SharedPreferences settings = this.getSharedPreferences(AppConstants.SharedPreferenceName, MODE_PRIVATE);
			// Restoring only when the name key exists means the default values in restoreMyPlayer
			// are never used for the name itself.
			if(settings.contains(Player.TAG_NAME)){
				restoreMyPlayer();
			}
		}
		// Runs on both paths, so the screen reflects whichever source supplied the player.
		fillStats();

	}
	
	
	
	
	@Override
	protected void onStop() {
		super.onStop();
		Log.d(TAG, "activity stopped");
		// Every stat is written to the preferences and then to the database. The keys must match
		// those read in restoreMyPlayer exactly.
		Player player = mPlayersController.getMyPlayer();
		// Same preference file name and private mode as the reads in onResume and restoreMyPlayer.
		SharedPreferences settings = this.getSharedPreferences(AppConstants.SharedPreferenceName, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(Player.TAG_NAME, player.getName());
		editor.putString(Player.TAG_SURNAME, player.getSurname());
		editor.putInt(Player.TAG_WIN, player.getWin());
		editor.putInt(Player.TAG_LOSE, player.getLoses());
		editor.putInt(Player.TAG_FRAME_WIN, player.getFrameWin());
		editor.putInt(Player.TAG_FRAME_LOSE, player.getFrameLose());
		editor.putInt(Player.TAG_BALL_POCKET, player.getBallPocket());
		editor.putInt(Player.TAG_BALL_HIT, player.getTotalHit());
		editor.putInt(Player.TAG_PENALTIES, player.getPenaltiesPoint());
		editor.putInt(Player.TAG_BEST_STREAKS, player.getBestStreak());
		editor.putInt(Player.TAG_PRESENCES, player.getNumberOfPresence());
		editor.putInt(Player.TAG_POINTS, player.getTotalAmountOfPoints());
		editor.putInt(Player.TAG_PENALTIES, player.getPenaltiesPoint());
		editor.putFloat(Player.TAG_AVG_POINTS_GAME, player.getOldAvgPointsPerGame());
		editor.putFloat(Player.TAG_LAST_AVG_POINTS_GAME, player.getLastAvgGamePoints());
		editor.putFloat(Player.TAG_AVG_POINTS_FRAME, player.getOldAvgPointsPerFrame());
		editor.putFloat(Player.TAG_LAST_AVG_POINTS_FRAME, player.getLastAvgFramePoints());
		// commit writes synchronously before the database save on the next line starts.
		editor.commit();
		mPlayersController.savePlayerToDB();
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		com.actionbarsherlock.view.MenuInflater inflater = getSupportMenuInflater();
		// Returning true after inflating makes the menu from R.menu.activity_main visible.
		inflater.inflate(R.menu.activity_main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		// Handled items fall through to return true; any other id is passed to the superclass.
		switch(item.getItemId()){
			case R.id.menuOption_new_game:
				Intent newGame = new Intent(this,NewGameActivity.class);
				startActivity(newGame);
				Log.d(TAG,"new game");
				break;
			case R.id.menuOption_opponent_list:
				Log.d(TAG,"opponent list");
				Intent opponentList = new Intent(this,OpponentListActivity.class);
				startActivity(opponentList);
				break;
			case R.id.menu_add_friend:
				// Same dialog the register button opens, so adding a friend and registering share
				// one path.
				showAddOpponentDialog();
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		
		
		return true;
	}
	@Override
	protected void refreshView() {
		fillStats();
		Log.d(TAG, "refresh called ");
	}
	
	/**
	 * Assigns every view field that fillStats and setListener dereference, so it must run after
	 * setContentView and before onResume.
	 */
	private void init(){
		mContext = this;
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		yourName = (TextView)findViewById(R.id.tv_your_name);
		winLoses = (TextView)findViewById(R.id.tv_win_loses);
		frameWinLoses = (TextView)findViewById(R.id.tv_frame_winLoses);
		ballHitPocket = (TextView)findViewById(R.id.tv_ball_hit_pocketed);
		avgPointHit = (TextView)findViewById(R.id.tv_avg_point);
		totalPoint = (TextView)findViewById(R.id.tv_total_point);
		penaltyPoint = (TextView)findViewById(R.id.tv_penatly_point);
		bestStreaks = (TextView)findViewById(R.id.tv_best_streaks);
		avgPointsPerGame = (TextView)findViewById(R.id.tv_points_per_game_avg);
		avgPointsPerFrame = (TextView) findViewById(R.id.tv_points_per_frame_avg);
		
		registeredView = findViewById(R.id.ll_player_registred);
		notRegisteredView = findViewById(R.id.ll_you_need_to_register_your_player);
		
		registerBut = (Button)findViewById(R.id.but_open_registration);
		
		// Last, because the listener is attached to registerBut, which is looked up just above.
		setListener();
	}
	
	/**
	 * Shows the player's values in the text views and picks the header by name length; fillStats
	 * is called from both onResume and refreshView.
	 */
	private void fillStats(){
		Player current = mPlayersController.getMyPlayer();
		Log.d(TAG, "---Fill stats 156--- myPlayer"+current.getName()+" "+current.getSurname());
		// A non-empty name counts as registered here; an empty one shows the register prompt, but
		// the stat lines below are still filled.
		if(current.getName().length()>0){
			yourName.setText(new StringBuilder(current.getName()).append(" ").append(current.getSurname()).toString());
			registeredView.setVisibility(View.VISIBLE);
			notRegisteredView.setVisibility(View.GONE);
		}else{
			notRegisteredView.setVisibility(View.VISIBLE);
			registeredView.setVisibility(View.GONE);
		}
		// Each line is the label, a space, then the values; for 3 wins and 2 losses it reads
		// "<label> 3/2".
		winLoses.setText(new StringBuilder(mContext.getString(R.string.win_loses)).append(" ").append(current.getWin()).append("/").append(current.getLoses()).toString());
		frameWinLoses.setText(new StringBuilder(mContext.getString(R.string.frame_win_loses)).append(" ").append(current.getFrameWin()).append("/").append(current.getFrameLose()).toString());
		// Shown as pocketed over total hits, e.g. 12 pocketed of 40 hits gives "<label> 12/40".
		ballHitPocket.setText(new StringBuilder(mContext.getString(R.string.ball_hit_pocketed)).append(" ").append(current.getBallPocket()).append("/").append(current.getTotalHit()).toString());
		avgPointHit.setText(new StringBuilder(mContext.getString(R.string.avg_point_while_coming_on_table)).append(" ").append(current.getAvgStreak()).toString());
		totalPoint.setText(new StringBuilder(mContext.getString(R.string.total_point)).append(" ").append(current.getTotalAmountOfPoints()).toString());
		penaltyPoint.setText(new StringBuilder(mContext.getString(R.string.penalty_points)).append(" ").append(current.getPenaltiesPoint()).toString());
		bestStreaks.setText(new StringBuilder(mContext.getString(R.string.best_streaks)).append(" ").append(" ").append(current.getBestStreak()).toString());
		
		// Both averages are read once and reused for the text and for the indicator checks below.
		float avgGame = current.getAvgPointPerGame();
		float avgFrame = current.getAvgPointPerFrame();
		System.out.println("Point per frame avg"+avgFrame);
		System.out.println("Point per game avg"+avgGame);
		avgPointsPerGame.setText(new StringBuilder(mContext.getString(R.string.avg_points_per_game)).append(" ").append(avgGame).toString());
		avgPointsPerFrame.setText(new StringBuilder(mContext.getString(R.string.avg_points_per_frame)).append(" ").append(avgFrame).toString());
		
		Resources res = getResources();
		// The indicator is only set for a positive average; at 0 this block does not touch the
		// view.
		if(avgGame>0){
			// Green when the player reports improving, red otherwise.
			if(current.isImprovingPointsPerGame()){
				Drawable imgGame = res.getDrawable(R.drawable.ball_green);
				// setCompoundDrawables draws with the drawable's own bounds, so they must be set
				// first; here a 15 by 15 square.
				imgGame.setBounds(0, 0, 15, 15);
				avgPointsPerGame.setCompoundDrawables(imgGame, null, null, null);
			}else{
				Drawable imgGame = res.getDrawable(R.drawable.ball_red);
				imgGame.setBounds(0, 0, 15, 15);
				avgPointsPerGame.setCompoundDrawables(imgGame, null, null, null);
			}
			
		}
		// Same rule as the per-game indicator, applied to the per-frame average.
		if(avgFrame>0){
			if(current.isImprovingPointsPerFrame()){
				Drawable imgFrame = res.getDrawable(R.drawable.ball_green);
				imgFrame.setBounds(0, 0, 15, 15);
				avgPointsPerFrame.setCompoundDrawables(imgFrame, null, null, null);
			}else{
				Drawable imgFrame = res.getDrawable(R.drawable.ball_red);
				imgFrame.setBounds(0, 0, 15, 15);
				avgPointsPerFrame.setCompoundDrawables(imgFrame, null, null, null);
			}
			
		}

		
	}
	@Override
	protected void setListener() {
		// Opens the same add dialog as the menu entry so an unregistered user can create their
		// player.
		registerBut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d(TAG, "Button clicked -- 196");
				showAddOpponentDialog();
			}
		});
		
	}
	
	/**
	 * Restore the data about my player from the shared preferences.
	 */
	private void restoreMyPlayer(){
		// Same file and mode as onStop, which writes these keys.
		SharedPreferences settings = this.getSharedPreferences(AppConstants.SharedPreferenceName, MODE_PRIVATE);
		// The single-space defaults apply only to absent keys; the name is known to exist because
		// onResume checked for it.
		mPlayersController.getMyPlayer().setName(settings.getString(Player.TAG_NAME, " "));
		mPlayersController.getMyPlayer().setSurname(settings.getString(Player.TAG_SURNAME, " "));
		// Integer counters default to 0, so any stat missing from the preferences restarts at
		// zero.
		mPlayersController.getMyPlayer().setBallPocket(settings.getInt(Player.TAG_BALL_POCKET, 0));
		mPlayersController.getMyPlayer().setBestStreak(settings.getInt(Player.TAG_BEST_STREAKS, 0));
		mPlayersController.getMyPlayer().setFrameLose(settings.getInt(Player.TAG_FRAME_LOSE,0));
		mPlayersController.getMyPlayer().setFrameWin(settings.getInt(Player.TAG_FRAME_WIN, 0));
		mPlayersController.getMyPlayer().setLoses(settings.getInt(Player.TAG_LOSE, 0));
		mPlayersController.getMyPlayer().setNumberOfPresence(settings.getInt(Player.TAG_PRESENCES, 0));
		mPlayersController.getMyPlayer().setPenaltiesPoint(settings.getInt(Player.TAG_PENALTIES, 0));
		mPlayersController.getMyPlayer().setTotalAmountOfPoints(settings.getInt(Player.TAG_POINTS, 0));
		mPlayersController.getMyPlayer().setTotalHit(settings.getInt(Player.TAG_BALL_HIT, 0));
		mPlayersController.getMyPlayer().setWin(settings.getInt(Player.TAG_WIN, 0));
		// The four float averages use the same keys onStop writes: two per-game values and two
		// per-frame values.
		mPlayersController.getMyPlayer().setOldAvgPointsPerGame(settings.getFloat(Player.TAG_AVG_POINTS_GAME, 0));
		mPlayersController.getMyPlayer().setLastAvgGamePoints(settings.getFloat(Player.TAG_LAST_AVG_POINTS_GAME, 0));
		mPlayersController.getMyPlayer().setOldAvgPointsPerFrame(settings.getFloat(Player.TAG_AVG_POINTS_FRAME, 0));
		mPlayersController.getMyPlayer().setLastAvgFramePoints(settings.getFloat(Player.TAG_LAST_AVG_POINTS_FRAME, 0));
		Log.d(TAG, "on restore");
	}

}
