/*
 * Turns two players' per-action point arrays into a line chart view. The constructor only stores
 * the arrays, names and context, and getView builds fresh series, renderers and a new view on each
 * call.
 */
package com.elvaria.snooker_scoreboard.chart;

import android.content.Context;
import android.graphics.Color;

import com.elvaria.snooker_scoreboard.R;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class LineChart {

	private Context mContext;
	private int[] mPointsA, mPointsB;
	private String mPlayerAName, mPlayerBName;

	public LineChart(int[] serieA, int[] serieB, Context context,
			String playerA, String playerB) {
		this.mContext = context;
		mPlayerAName = playerA;
		mPlayerBName = playerB;
		this.mPointsA = serieA;
		this.mPointsB = serieB;

	}

	public GraphicalView getView() {
		// The number of points comes from the first array alone, while the second is read with the
		// same index, so it must be at least as long, and any extra entries are not plotted.
		int[] x = new int[this.mPointsA.length];

		// initialize Series

		TimeSeries serieA = new TimeSeries(mPlayerAName);
		TimeSeries serieB = new TimeSeries(mPlayerBName);

		// Each point sits at its array index, so points {0, 4, 11} land at x 0, 1, 2. Empty arrays
		// give empty series.
		for (int i = 0; i < x.length; i++) {
			x[i] = i;
			serieA.add(x[i], mPointsA[i]);
			serieB.add(x[i], mPointsB[i]);

		}

		// all data serie to an XY dataset
		XYMultipleSeriesDataset linesDataset = new XYMultipleSeriesDataset();

		linesDataset.addSeries(serieA);
		linesDataset.addSeries(serieB);

		// create renderer for the series to be able to custom series
		XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
		XYSeriesRenderer rendererA = new XYSeriesRenderer();
		XYSeriesRenderer rendererB = new XYSeriesRenderer();
		rendererA.setColor(Color.RED);
		rendererA.setLineWidth(2);
		rendererB.setColor(Color.YELLOW);

		// add the renderer to output object
		mRenderer.addSeriesRenderer(rendererA);
		// Renderers pair with series in the order they were added, so the red line of width 2 is
		// player A and the yellow one is player B.
		mRenderer.addSeriesRenderer(rendererB);

		mRenderer.setXTitle(mContext.getString(R.string.game_action_number));
		mRenderer.setYTitle(mContext.getString(R.string.point));
		mRenderer.setPanEnabled(false);
		mRenderer.setZoomEnabled(true, true);
		mRenderer.setInScroll(true);
		mRenderer.setZoomButtonsVisible(false);
		mRenderer.setXAxisMin(0);
		mRenderer.setYAxisMin(0);
		mRenderer.setApplyBackgroundColor(true);
		mRenderer.setBackgroundColor(Color.TRANSPARENT);
		mRenderer.setMarginsColor(Color.argb(0, 0, 0, 0));

		return ChartFactory.getLineChartView(mContext, linesDataset, mRenderer);
	}
}
