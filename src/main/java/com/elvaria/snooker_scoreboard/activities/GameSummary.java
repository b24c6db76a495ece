/*
 * Builds a per-frame summary of the finished game each time the screen resumes. It clears the
 * frame container, turns the game history into per-frame score series, and for each frame inflates
 * a descriptor view holding a score line chart and a player-time pie chart. Both charts for frame
 * i read index i from their own sources, so the history and the game meter must describe the same
 * frames in the same order. The share button sends the controller's share text as plain text, and
 * the back button closes the screen.
 */
package com.elvaria.snooker_scoreboard.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.elvaria.snooker_scoreboard.R;
import com.elvaria.snooker_scoreboard.chart.LineChart;
import com.elvaria.snooker_scoreboard.chart.PlayerTimePieChart;
import com.elvaria.snooker_scoreboard.model.stats.PointsEvolver;

import org.achartengine.GraphicalView;

public class GameSummary extends BasicActivity{
	
	private Button backToMenu;
	private Button shareResultButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or the lookups return null.
		setContentView(R.layout.activity_game_resume);
		mContext = this;
		getSupportActionBar().setTitle(R.string.game_summary);
		shareResultButton = (Button)findViewById(R.id.but_share_result);
		backToMenu = (Button)findViewById(R.id.but_back_to_menu);
		// Runs last because it dereferences both buttons, which are only assigned on the two lines
		// above.
		setListener();
	}

	@Override
	protected void refreshView() {
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		LinearLayout frameContainer = (LinearLayout)findViewById(R.id.frame_descritpion);
		// insertLayout only ever adds views, so without this clear every return to the screen
		// would append another full copy of the frames.
		frameContainer.removeAllViewsInLayout();
		insertLayout();
	}

	@Override
	protected void setListener() {
		shareResultButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Implicit intent: the system picks which installed app handles plain-text
				// ACTION_SEND, with a fixed subject and the controller's text as the body.
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = mGameController.getShareText();
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "SnookerResult");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(sharingIntent);
			}
		});
		
		backToMenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishing returns to whatever activity sits below this one on the back stack.
				GameSummary.this.finish();
			}
		});
		
	}
	
	private void insertLayout(){
		LinearLayout frameContainer = (LinearLayout)findViewById(R.id.frame_descritpion);
		LayoutInflater layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		PointsEvolver evolver = new PointsEvolver();
		
		// The frame count used by the loop comes from this history, so an empty history yields no
		// frame views at all.
		evolver.generateFromGameHistory(mGameController.getGameHistory());
		Log.d("Evolver","Number of frames played"+evolver.getNumberOfFramePlayed());
		// i is zero-based; the title shows i+1, so the first frame (i=0) is formatted with 1 into
		// R.string.frame_number.
		for(int i=0;i<evolver.getNumberOfFramePlayed();i++){
			// Inflated with no parent; it is attached to the container only at the end of the
			// iteration, once both charts are in place.
			ViewGroup frameItem = (ViewGroup) layoutInflater.inflate(R.layout.frame_descriptor, null);
			TextView title = (TextView)frameItem.findViewById(R.id.frame_num);
			title.setText(this.getString(R.string.frame_number,(i+1)));
				LineChart lineChart = new LineChart(evolver.getAScoreSerie(i),evolver.getBScoreSerie(i),
						this,mGameController.getPlayerA().getName(),mGameController.getPlayerB().getName());
				// The game meter list is indexed with the same i, so it needs at least as many
				// entries as the evolver reports frames, or get(i) throws.
				PlayerTimePieChart chart = new PlayerTimePieChart(this,mGameController.getSpliter().getGameMeter().get(i).getSeries(),
						mGameController.getPlayerA().getName(), mGameController.getPlayerB().getName());
				
				LinearLayout linechartView = (LinearLayout)frameItem.findViewById(R.id.chart_line);
				GraphicalView mLineView = lineChart.getView();
				// WRAP_CONTENT for both dimensions is set on the chart view before it is added to
				// its holder.
				mLineView.setLayoutParams (new ActionBar.LayoutParams (ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT));
				linechartView.addView(mLineView);
				
				LinearLayout pieChartView = (LinearLayout)frameItem.findViewById(R.id.chart);
				GraphicalView mPieChartView = chart.getView();
				mPieChartView.setLayoutParams (new ActionBar.LayoutParams (ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT));
				pieChartView.addView(mPieChartView);
				
				// Frames are appended in loop order, so frame 1 appears at the top of the
				// container.
				frameContainer.addView(frameItem);
		
		}
		
	}
	
}
