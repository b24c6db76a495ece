// Stand-in for achartengine's GraphicalView (the library is not served by any registry reachable
// here): a plain view that draws a line chart (each series a line in its renderer's colour, with
// the axis titles) or a pie chart (slices in proportion to the values, with the chart title).
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.achartengine.model.CategorySeries;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.List;

/**
 * Unlike achartengine's GraphicalView, this stub overrides no touch handling, so the renderer's
 * pan and zoom settings change nothing on screen.
 */
public class GraphicalView extends View {
	private static final int MARGIN = 30;
	private final XYMultipleSeriesDataset mDataset;
	private final CategorySeries mCategories;
	private final DefaultRenderer mRenderer;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * The library's public constructor takes a chart object. This package-private one takes the
	 * line dataset or the pie series directly, with null for the other.
	 */
	GraphicalView(Context context, XYMultipleSeriesDataset dataset, CategorySeries categories,
			DefaultRenderer renderer) {
		super(context);
		mDataset = dataset;
		mCategories = categories;
		mRenderer = renderer;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mRenderer.isApplyBackgroundColor()) {
			canvas.drawColor(mRenderer.getBackgroundColor());
		}
		mPaint.setColor(Color.WHITE);
		mPaint.setTextSize(mRenderer.getChartTitleTextSize());
		canvas.drawText(mRenderer.getChartTitle(), MARGIN, mRenderer.getChartTitleTextSize(), mPaint);
		if (mDataset != null) {
			drawLines(canvas, (XYMultipleSeriesRenderer) mRenderer);
		} else {
			drawPie(canvas);
		}
	}

	private void drawLines(Canvas canvas, XYMultipleSeriesRenderer renderer) {
		float left = MARGIN, bottom = getHeight() - MARGIN;
		float width = getWidth() - 2 * MARGIN, height = getHeight() - 2 * MARGIN;
		double minX = renderer.getXAxisMin(), minY = renderer.getYAxisMin();
		double maxX = minX + 1, maxY = minY + 1;
		for (TimeSeries series : mDataset.getSeries()) {
			for (double[] point : series.getPoints()) {
				maxX = Math.max(maxX, point[0]);
				maxY = Math.max(maxY, point[1]);
			}
		}
		mPaint.setColor(Color.GRAY);
		canvas.drawLine(left, bottom, left + width, bottom, mPaint);
		canvas.drawLine(left, bottom, left, bottom - height, mPaint);
		mPaint.setColor(Color.WHITE);
		canvas.drawText(renderer.getXTitle(), left + width / 2, getHeight() - 5, mPaint);
		canvas.drawText(renderer.getYTitle(), 2, MARGIN / 2 + mRenderer.getChartTitleTextSize(), mPaint);
		for (int s = 0; s < mDataset.getSeries().size(); s++) {
			XYSeriesRenderer seriesRenderer = (XYSeriesRenderer) renderer.getSeriesRenderers().get(s);
			mPaint.setColor(seriesRenderer.getColor());
			mPaint.setStrokeWidth(seriesRenderer.getLineWidth());
			List<double[]> points = mDataset.getSeries().get(s).getPoints();
			for (int i = 1; i < points.size(); i++) {
				canvas.drawLine(x(points.get(i - 1)[0], minX, maxX, left, width), y(points.get(i - 1)[1], minY, maxY, bottom, height),
						x(points.get(i)[0], minX, maxX, left, width), y(points.get(i)[1], minY, maxY, bottom, height), mPaint);
			}
			canvas.drawText(mDataset.getSeries().get(s).getTitle(), left + width - 80, MARGIN + 15 * s, mPaint);
		}
		mPaint.setStrokeWidth(0);
	}

	private static float x(double value, double min, double max, float left, float width) {
		return (float) (left + (value - min) / (max - min) * width);
	}

	private static float y(double value, double min, double max, float bottom, float height) {
		return (float) (bottom - (value - min) / (max - min) * height);
	}

	private void drawPie(Canvas canvas) {
		List<Double> values = mCategories.getValues();
		double total = 0;
		for (double value : values) {
			total += value;
		}
		float size = Math.min(getWidth(), getHeight()) - 2 * MARGIN;
		RectF oval = new RectF(MARGIN, MARGIN, MARGIN + size, MARGIN + size);
		float start = 0;
		List<org.achartengine.renderer.SimpleSeriesRenderer> renderers = mRenderer.getSeriesRenderers();
		for (int i = 0; i < values.size() && total > 0; i++) {
			float sweep = (float) (values.get(i) / total * 360);
			mPaint.setColor(renderers.get(i % renderers.size()).getColor());
			canvas.drawArc(oval, start, sweep, true, mPaint);
			canvas.drawText(mCategories.getCategories().get(i), 2 * MARGIN + size, MARGIN + 20 * (i + 1), mPaint);
			start += sweep;
		}
	}
}
