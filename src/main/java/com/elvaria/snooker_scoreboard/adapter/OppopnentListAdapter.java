/*
 * Lists players by full name, one row per list entry. Rows are recycled through a holder kept in
 * the view tag.
 */
package com.elvaria.snooker_scoreboard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvaria.snooker_scoreboard.R;
import com.elvaria.snooker_scoreboard.model.Player;

import java.util.List;

public class OppopnentListAdapter extends BaseAdapter {

	Context mContext;
	List<Player> mPlayers;

	public OppopnentListAdapter(Context context, List<Player> players) {
		mPlayers = players;
		mContext = context;
	}

	@Override
	public int getCount() {
		return mPlayers.size();
	}

	@Override
	public Object getItem(int position) {
		return mPlayers.get(position);
	}

	/**
	 * The id is simply the position, so it changes if the list is reordered.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		OpponentViewHolder holder;

		// The view is inflated and its name view looked up only for a fresh row. A recycled row
		// gets its holder back from the tag.
		if (convertView == null) {

			final LayoutInflater vi = (LayoutInflater) (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
			convertView = vi.inflate(R.layout.adapter_opponent_list, null);
			holder = new OpponentViewHolder();
			holder.opponentName = (TextView) convertView.findViewById(R.id.tv_name_opponent);
			holder.opponentName.setTextColor(Color.WHITE);
			convertView.setTag(holder);

		}

		else {
			holder = (OpponentViewHolder) convertView.getTag();

		}

		final Player player = mPlayers.get(position);
		// The text is "name surname" with one space. A recycled row may come from another player,
		// so the name and the white color are set on every bind.
		holder.opponentName.setText(player.getName() + " " + player.getSurname());
		holder.opponentName.setTextColor(Color.WHITE);

		return convertView;
	}

	private static class OpponentViewHolder {
		TextView opponentName;

	}

}
