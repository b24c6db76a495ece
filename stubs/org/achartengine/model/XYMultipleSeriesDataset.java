// Stand-in for achartengine's XYMultipleSeriesDataset (the library is not served by any registry
// reachable here): the series of one line chart, in order.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {
	private final List<TimeSeries> mSeries = new ArrayList<TimeSeries>();

	public void addSeries(TimeSeries series) {
		mSeries.add(series);
	}

	public List<TimeSeries> getSeries() {
		return mSeries;
	}
}
