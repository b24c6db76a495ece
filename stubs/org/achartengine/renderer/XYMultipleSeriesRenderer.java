// Stand-in for achartengine's XYMultipleSeriesRenderer (the library is not served by any registry
// reachable here): axis titles and minimums of a line chart.
package org.achartengine.renderer;

public class XYMultipleSeriesRenderer extends DefaultRenderer {
	private String mXTitle = "";
	private String mYTitle = "";
	private double mXAxisMin;
	private double mYAxisMin;
	private int mMarginsColor;

	public void setXTitle(String title) {
		mXTitle = title;
	}

	public String getXTitle() {
		return mXTitle;
	}

	public void setYTitle(String title) {
		mYTitle = title;
	}

	public String getYTitle() {
		return mYTitle;
	}

	public void setXAxisMin(double min) {
		mXAxisMin = min;
	}

	public double getXAxisMin() {
		return mXAxisMin;
	}

	public void setYAxisMin(double min) {
		mYAxisMin = min;
	}

	public double getYAxisMin() {
		return mYAxisMin;
	}

	public void setMarginsColor(int color) {
		mMarginsColor = color;
	}

	public void setZoomEnabled(boolean x, boolean y) {
		mZoomEnabled = x || y;
	}
}
