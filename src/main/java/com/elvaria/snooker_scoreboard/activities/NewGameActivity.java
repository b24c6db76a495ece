/*
 * Collects the opponent and the starting player, then launches the game screen. On resume it shows
 * a spinner of saved opponents only when there are any, and the click handler uses that visibility
 * to choose its branch. Typed name and surname always create a new opponent; otherwise the spinner
 * selection is used, and with no saved opponents empty fields are highlighted instead. The choice
 * from the radio buttons is handed to the game controller before each launch, and an unregistered
 * player is sent to the add dialog instead.
 */
package com.elvaria.snooker_scoreboard.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.actionbarsherlock.view.MenuItem;
import com.elvaria.snooker_scoreboard.R;
import com.elvaria.snooker_scoreboard.adapter.OppopnentListAdapter;

public class NewGameActivity extends BasicActivity {
	
	private static String TAG ="NewGameActivity";
	private Spinner frameNumber;
	private Spinner opponentSpinner;
	private EditText mName;
	private EditText mSurname;
	
	private View opponentSelector;
	
	private Button startGameButton;
	
	/**
	 * Defaults to true, so the user's own player begins unless the opponent radio button is
	 * checked.
	 */
	private boolean toBeginA = true;
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_game);
		init();
	}

	@Override
	protected void refreshView() {
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Hiding the selector when there are no opponents is what sends the click handler into the
		// typed-fields-only branch.
		if(mPlayersController.getOpponents().size()==0){
			opponentSelector.setVisibility(View.GONE);
			Log.d(TAG,"opponent selector gone");
		}else{
			opponentSelector.setVisibility(View.VISIBLE);
			// A new adapter is built on every resume, so opponents added while this screen was
			// hidden appear in the spinner.
			OppopnentListAdapter opponentAdapter = new OppopnentListAdapter(this,mPlayersController.getOpponents());
			
			opponentSpinner.setAdapter(opponentAdapter);
		}
	}

	private void init(){
		mContext = this;
		opponentSelector = findViewById(R.id.layout_choose_opponent);
		opponentSpinner = (Spinner)findViewById(R.id.spinner_opponents);
		startGameButton = (Button)findViewById(R.id.but_start_game);
		mName = (EditText)findViewById(R.id.et_opponent_name);
		mSurname = (EditText)findViewById(R.id.et_opponent_surname);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setListener();
	}

	@Override
	protected void setListener() {
		startGameButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.d(TAG,"start button clicked");
				String opponentName = mName.getText().toString();
				String opponentSurname = mSurname.getText().toString();
				// Without a registered player no game starts; the add dialog opens instead.
				if(mPlayersController.isMyPlayerRegistered()){
					if(opponentSelector.getVisibility() == View.GONE){
						if(opponentName.length()>0&&opponentSurname.length()>0){
							// The new player is added first so that getLastPlayer on the launch
							// line returns it as the opponent.
							mPlayersController.addNewPlayer(opponentName, opponentSurname);
							// The starting side is set before launchGame in every branch.
							mGameController.setPlayerAToBegin(toBeginA);
							mGameController.launchGame(mPlayersController.getMyPlayer(), mPlayersController.getLastPlayer());
							Log.d(TAG, "opponent added form new game activity ");
						} else {
							mName.setBackgroundColor(getResources().getColor(R.color.color_edit_text_mistake));
							mSurname.setBackgroundColor(getResources().getColor(R.color.color_edit_text_mistake));
							// stay here so the user can fill in the highlighted fields
							return;
						}
					} else {
						// Typed fields take priority over the spinner even when saved opponents
						// exist.
						if(opponentName.length()>0&&opponentSurname.length()>0){
							mPlayersController.addNewPlayer(opponentName, opponentSurname);
							mGameController.setPlayerAToBegin(toBeginA);
							mGameController.launchGame(mPlayersController.getMyPlayer(), mPlayersController.getLastPlayer());
						}else{
							// The spinner position indexes the same opponents list the adapter was
							// built from, so position 0 is getOpponents().get(0).
							Log.d(TAG, "opponent selected "+mPlayersController.getOpponents().get(opponentSpinner.getSelectedItemPosition()).getName());
							mGameController.setPlayerAToBegin(toBeginA);
							mGameController.launchGame(mPlayersController.getMyPlayer(), mPlayersController.getOpponents().get(opponentSpinner.getSelectedItemPosition()));
						}
					}
					Log.d(TAG, "A to begin"+toBeginA);
					// Reached only after one of the launch calls above; finishing here keeps this
					// form off the back stack behind the game.
					Intent game = new Intent(NewGameActivity.this,GameActivity.class);
					NewGameActivity.this.startActivity(game);
					NewGameActivity.this.finish();
				}else {
					showAddOpponentDialog();
				}
			}
		});
		
	}

	/**
	 * Updates toBeginA from the starter radio buttons; only a checked state changes it, and any
	 * other view id is ignored.
	 */
	public void onRadioButtonClicked(View view) {
		
	    boolean checked = ((RadioButton) view).isChecked();
	    switch(view.getId()) {
	        case R.id.radio_new_game_starter_me:
	            if (checked){
	            	System.out.println("I'm clicked");
	            	toBeginA = true;
	            }
	                
	            break;
	        case R.id.radio_new_game_starter_opponent:
	            if (checked){
	            	System.out.println("Opponent's clicked");
	            	toBeginA = false;
	            }
	            break;
	    }
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		boolean ret;
		switch(item.getItemId()){
		// The action bar home button closes this screen; every other item is delegated to the
		// superclass.
		case android.R.id.home:
			this.finish();
			ret = true;
			break;
		default:
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}
}
