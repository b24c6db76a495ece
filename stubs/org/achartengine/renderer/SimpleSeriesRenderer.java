// Stand-in for achartengine's SimpleSeriesRenderer (the library is not served by any registry
// reachable here): the colour one series or slice is drawn in.
package org.achartengine.renderer;

public class SimpleSeriesRenderer {
	private int mColor;

	public void setColor(int color) {
		mColor = color;
	}

	public int getColor() {
		return mColor;
	}
}
