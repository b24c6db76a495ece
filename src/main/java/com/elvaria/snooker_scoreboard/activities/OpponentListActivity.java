/*
 * Lists the saved opponents and opens the detail screen for the one tapped. The adapter is rebuilt
 * on every resume, and an empty list swaps the list view for a placeholder. A tap stores the
 * chosen opponent in the players controller before starting the detail activity, then finishes
 * this one.
 */
package com.elvaria.snooker_scoreboard.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.view.MenuItem;
import com.elvaria.snooker_scoreboard.R;
import com.elvaria.snooker_scoreboard.adapter.OppopnentListAdapter;

public class OpponentListActivity extends BasicActivity{
	/**
	 * Replaced by a fresh instance on each populateListView call with opponents.
	 */
	OppopnentListAdapter mAdapter;
	ListView opponents;
	View noOpponentsView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oppopnent_list);
		init();
	}

	@Override
	protected void refreshView() {
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		populateListView();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		boolean ret;
		switch(item.getItemId()){
		case android.R.id.home:
			this.finish();
			ret = true;
			break;
		default:
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}
	
	private void init(){
		mContext = this;
		opponents = (ListView)findViewById(R.id.lv_oppopnent_list);
		noOpponentsView = findViewById(R.id.no_opponents_layout);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The item listener is attached once here; later adapter swaps keep the same ListView, so
		// it stays in effect.
		setListener();
	}
	
	private void populateListView(){
		// Exactly one of the list and the placeholder is visible after either branch.
		if(mPlayersController.getOpponents().size()>0){
			mAdapter = new OppopnentListAdapter(mContext,mPlayersController.getOpponents());
			opponents.setAdapter(mAdapter);
			
			noOpponentsView.setVisibility(View.GONE);
			opponents.setVisibility(View.VISIBLE);
			
		} else {
			noOpponentsView.setVisibility(View.VISIBLE);
			opponents.setVisibility(View.GONE);
		}
	}

	@Override
	protected void setListener() {
		opponents.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position indexes the same list given to the adapter, and the
				// selection must be stored before the detail activity starts.
				mPlayersController.setSelectedPlayer(mPlayersController.getOpponents().get(position));
				Intent intent = new Intent(OpponentListActivity.this,OpponentsDetailActivity.class);
				startActivity(intent);
				// Finishing means going back from the detail screen does not return to this list.
				OpponentListActivity.this.finish();
			}
		});
		
	}
	


}
