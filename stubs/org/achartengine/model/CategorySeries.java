// Stand-in for achartengine's CategorySeries (the library is not served by any registry reachable
// here): the named values of one pie chart.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class CategorySeries {
	private final String mTitle;
	private final List<String> mCategories = new ArrayList<String>();
	private final List<Double> mValues = new ArrayList<Double>();

	public CategorySeries(String title) {
		mTitle = title;
	}

	public void add(String category, double value) {
		mCategories.add(category);
		mValues.add(value);
	}

	public String getTitle() {
		return mTitle;
	}

	public List<String> getCategories() {
		return mCategories;
	}

	public List<Double> getValues() {
		return mValues;
	}
}
