/*
 * List view whose measured height is capped at maxHeight when that is positive; 0, the default,
 * leaves the height unchanged.
 */
package com.netease.eplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class LimitHeightListView extends ListView {
	
	private int maxHeight = 0;
	
	public LimitHeightListView(Context context) {
		super(context);
	}
	
	public LimitHeightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public LimitHeightListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int desiredHeight = getMeasuredHeight();
		// E.g. content measuring 800 px with a 500 px cap is measured 500 px; the width passes
		// through, and a new cap applies on the next measure.
		if (maxHeight > 0 && desiredHeight > maxHeight)
			desiredHeight = maxHeight;
		setMeasuredDimension(getMeasuredWidth(), desiredHeight);
	}
	
	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}
}
