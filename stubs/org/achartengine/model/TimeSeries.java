// Stand-in for achartengine's TimeSeries (the library is not served by any registry reachable
// here): a titled list of (x, y) points.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class TimeSeries {
	private final String mTitle;
	private final List<double[]> mPoints = new ArrayList<double[]>();

	public TimeSeries(String title) {
		mTitle = title;
	}

	public void add(double x, double y) {
		mPoints.add(new double[] { x, y });
	}

	public String getTitle() {
		return mTitle;
	}

	public List<double[]> getPoints() {
		return mPoints;
	}
}
