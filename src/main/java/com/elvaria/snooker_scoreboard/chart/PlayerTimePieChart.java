/*
 * Builds a pie chart of how play time splits between two players, pairing each time entry with a
 * name and a fixed colour by position.
 */
package com.elvaria.snooker_scoreboard.chart;

import android.content.Context;
import android.graphics.Color;

import com.elvaria.snooker_scoreboard.R;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class PlayerTimePieChart {


	private Context mContext;

	private int playTime[];

	private String players[];

	public PlayerTimePieChart(Context context, int[] serie, String playerA,
			String playerB) {
		mContext = context;
		playTime = serie;
		// Only two names are kept, so a time array longer than two fails once getView indexes past
		// them.
		players = new String[2];
		players[0] = playerA;
		players[1] = playerB;

	}

	public String getName() {
		return "Budget chart";
	}

	public String getDesc() {
		return "The budget per project for this year (pie chart)";
	}


	public GraphicalView getView() {
		// One renderer is added per colour, in order, so slice 0 gets the red tone and slice 1 the
		// yellow.
		int[] colors = new int[] { Color.rgb(231, 17, 15),
				Color.rgb(251, 199, 35) };

		DefaultRenderer renderer = new DefaultRenderer();
		
		CategorySeries categorySeries = new CategorySeries("Played Time");
		
		// Each slice is sized by its share of the total, so times 30 and 90 fill a quarter and
		// three quarters.
		for (int i = 0; i < playTime.length; i++) {
			categorySeries.add(players[i],
					playTime[i]);
		}

		for (int color : colors) {
			SimpleSeriesRenderer mRenderer = new SimpleSeriesRenderer();
			mRenderer.setColor(color);
			renderer.addSeriesRenderer(mRenderer);
		}

		renderer.setZoomButtonsVisible(false);
		renderer.setZoomEnabled(false);

		renderer.setChartTitle(mContext.getString(R.string.time_spent));
		renderer.setChartTitleTextSize(14);
		renderer.setPanEnabled(false);
		renderer.setInScroll(true);

		return ChartFactory.getPieChartView(mContext, categorySeries, renderer);
	}

}
