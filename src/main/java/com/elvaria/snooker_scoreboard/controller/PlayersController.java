package com.elvaria.snooker_scoreboard.controller;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.elvaria.snooker_scoreboard.model.Player;
import com.elvaria.snooker_scoreboard.model.database.PlayerDBObject;

import java.util.ArrayList;

/**
 * Lazily created singleton holding the opponents, my player and the selected player. setmContext
 * must be called before any method that opens the database.
 */
public class PlayersController {
	
	
	private static String TAG = "PlayersController";

	private ArrayList<Player> opponents = new ArrayList<Player>();
	private Player myPlayer = new Player();
	private Context mContext;


	private static PlayersController instance = null;
	private boolean dbLoaded = false;
	private Player mSelectedPlayer;
	
	private PlayersController() {
		
	}
	
	public void addNewPlayer(String name, String surname) {
		// The player is appended before the insert so that getLastPlayer returns it.
		opponents.add(new Player(name, surname));
		
		PlayerDBObject o = new PlayerDBObject(mContext);
		o.open();
		o.setPlayer(getLastPlayer());
		o.setObjectId(o.insert());
		o.close();

		// The database is reopened only to log the row count after the insert.
		o.open();
		Cursor all = o.getAll();
		Log.d(TAG, "number of opponent" + all.getCount());
		all.close();
		o.close();
	}
	
	/**
	 * Get the opponents list.
	 * @return the opponents
	 */
	public ArrayList<Player> getOpponents() {
		return opponents;
	}
	
	/**
	 * Replaces the opponents list.
	 * @param savedOpponents
	 */
	public void setOpponents(ArrayList<Player> savedOpponents) {
		opponents = savedOpponents;
	}
	
	/**
	 * Checks whether my player is registered.
	 * @return True if my player has a name.
	 */
	public boolean isMyPlayerRegistered() {
		// False until setMyPlayer gives a non-empty name, because Player() starts with "".
		return myPlayer.getName().length() > 0;
	}
	
	/**
	 * Get the last player added to the opponents list.
	 * @return Player
	 */
	public Player getLastPlayer() {
		// Throws IndexOutOfBoundsException when the list is empty.
		return opponents.get(opponents.size() - 1);
	}
	
	/**
	 * Get my player.
	 * @return my player
	 */
	public Player getMyPlayer() {
		return myPlayer;
	}
	
	public void setMyPlayer(String name, String surname) {
		myPlayer = new Player(name, surname);
	}

	public void savePlayerToDB() {
		// Only opponents are updated here; myPlayer is not written.
		for (Player p : opponents) {
			PlayerDBObject o = new PlayerDBObject(mContext);
			o.open();
			o.setPlayer(p);
			o.updateObject();
			o.close();
		}

	}

	public static PlayersController getInstance() {
		// There is no synchronization, so concurrent first calls could create two instances.
		if (instance == null) {
			instance = new PlayersController();
		}

		return instance;
	}
	
	public void setSelectedPlayer(Player player) {
		mSelectedPlayer = player;
	}
	
	public Player getSelectedPlayer() {
		return mSelectedPlayer;
	}

	public Context getmContext() {
		return mContext;
	}

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Retrieve all the player saved on DB if the db has not been already loaded.
	 */
	public void retrievePlayer() {

		// Without this flag, each call would append every stored row again. setOpponents does not
		// reset it.
		if (!dbLoaded) {
			PlayerDBObject o = new PlayerDBObject(mContext);
			o.open();
			Cursor c = o.getAll();

			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				Player p = new Player();
				o.setPlayer(p);
				o.setFromCursor(c);
				opponents.add(p);
				c.moveToNext();
			}
			c.close();
			o.close();
			dbLoaded = true;
		}

	}

}
