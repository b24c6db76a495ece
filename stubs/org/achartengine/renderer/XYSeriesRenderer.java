// Stand-in for achartengine's XYSeriesRenderer (the library is not served by any registry
// reachable here): colour and width of one line.
package org.achartengine.renderer;

public class XYSeriesRenderer extends SimpleSeriesRenderer {
	private float mLineWidth = 1;

	public void setLineWidth(float lineWidth) {
		mLineWidth = lineWidth;
	}

	public float getLineWidth() {
		return mLineWidth;
	}
}
