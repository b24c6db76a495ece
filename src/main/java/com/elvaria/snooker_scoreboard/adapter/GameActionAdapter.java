/*
 * Binds PlayerAction entries to rows built from the platform's simple dropdown layout, keeping
 * each row's text view in a holder stored as the view tag.
 */
package com.elvaria.snooker_scoreboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvaria.snooker_scoreboard.model.Player;
import com.elvaria.snooker_scoreboard.model.PlayerAction;

import java.util.ArrayList;

public class GameActionAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<PlayerAction> mActions;
	private Player playerA, playerB;

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GameActionHolder holder;

		// A new row is inflated only when there is no recycled view. Otherwise the holder saved in
		// the tag is reused, which avoids repeated findViewById calls.
		if (convertView == null) {

			final LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(android.R.layout.simple_spinner_dropdown_item, null);
			holder = new GameActionHolder();
			holder.opponentName = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (GameActionHolder) convertView.getTag();
		}

		final PlayerAction action = mActions.get(position);

		// no action has its own presentation yet
		switch (action) {
		default:
			break;
		}

		return convertView;
	}

	/**
	 * Returning false marks every row as disabled, so the list treats them as not clickable.
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	private static class GameActionHolder {
		TextView opponentName;
	}

}
