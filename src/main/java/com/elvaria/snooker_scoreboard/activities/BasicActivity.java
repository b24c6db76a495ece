/*
 * Base for the app's screens. onCreate fetches the shared game and player controllers, and each
 * subclass supplies refreshView and setListener. showAddOpponentDialog asks for a name and
 * surname: if the user's own player is not registered yet, it stores them as that player,
 * otherwise as a new opponent, then redraws the screen.
 */
package com.elvaria.snooker_scoreboard.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockActivity;
import com.elvaria.snooker_scoreboard.R;
import com.elvaria.snooker_scoreboard.controller.GameController;
import com.elvaria.snooker_scoreboard.controller.PlayersController;

public abstract class BasicActivity extends SherlockActivity {
	private static String TAG = BasicActivity.class.getSimpleName();

	/**
	 * Not assigned here, so it must be set before showAddOpponentDialog runs, because the dialog
	 * builder, the strings and the inflater all come from it.
	 */
	protected Context mContext;
	protected GameController mGameController;
	protected PlayersController mPlayersController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both controllers come from getInstance, so every screen uses the same controller objects
		// and sees the same game and player state.
		mGameController = GameController.getInstance();
		mPlayersController = PlayersController.getInstance();
		
		TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String uid = tManager.getDeviceId(); 
        Log.d(TAG,"Device id : "+uid);
	}

	protected abstract void refreshView();
	
	protected abstract void setListener();
	
	protected void showAddOpponentDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(mContext);

		// The same dialog serves two purposes: until the user's own player exists, it asks for the
		// user's name instead of an opponent's.
		if (mPlayersController.isMyPlayerRegistered()) {
			alert.setTitle(mContext.getString(R.string.dialog_add_opponent_title));
			alert.setMessage(mContext.getString(R.string.dialog_add_opponent_message));
		} else {
			alert.setTitle(mContext.getString(R.string.dialog_your_name_title));
			alert.setMessage(mContext.getString(R.string.dialog_your_name_message));
		}

		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflate and set the layout for the dialog
		View layout = inflater.inflate(R.layout.add_ooponenet_dialog, (ViewGroup) findViewById(R.id.root));
		alert.setView(layout);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			// Bound once to the inflated layout in the initializer, so onClick reads whatever text
			// is in the fields when Ok is pressed.
			final EditText editName;
			final EditText editSurname;
			{
				editName =(EditText) layout.findViewById(R.id.et_name);
				editSurname =(EditText) layout.findViewById(R.id.et_surname);
			}
			public void onClick(DialogInterface dialog, int whichButton) {

				String name = editName.getText().toString();
				String surname = editSurname.getText().toString();
				
				if(mPlayersController.isMyPlayerRegistered()){					
					// Both fields must be non-empty; for example, a blank surname opens a new
					// dialog and stores nothing.
					if(name.length()>0 && surname.length() > 0) {
						mPlayersController.addNewPlayer(name, surname);						
						refreshView();
					} else {
						showAddOpponentDialog();
					}
				} else {
					if(name.length()>0 && surname.length() > 0) {
						mPlayersController.setMyPlayer(name, surname);						
						refreshView();
					} else {
						showAddOpponentDialog();
					}
				}

			}
		});

		// Cancel only closes the dialog, and no player is stored.
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});

		alert.show();
	}
}
