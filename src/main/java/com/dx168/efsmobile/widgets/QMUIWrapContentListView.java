/*
 * ListView that grows to fit its rows up to a maximum height, ignoring the height constraint its
 * parent passes in.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class QMUIWrapContentListView extends ListView {
	/**
	 * Integer.MAX_VALUE >> 2 is 536870911, small enough for MeasureSpec's 30-bit size field, so by
	 * default the height is effectively unbounded.
	 */
	private int mMaxHeight = Integer.MAX_VALUE >> 2;

	public QMUIWrapContentListView(Context context) {
		super(context);
	}

	public QMUIWrapContentListView(Context context, int maxHeight) {
		super(context);
		mMaxHeight = maxHeight;
	}

	public QMUIWrapContentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QMUIWrapContentListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setMaxHeight(int mMaxHeight) {
		if (this.mMaxHeight != mMaxHeight) {
			this.mMaxHeight = mMaxHeight;
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An AT_MOST spec makes ListView sum its children's heights, capped at mMaxHeight, instead
		// of measuring a single row.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
