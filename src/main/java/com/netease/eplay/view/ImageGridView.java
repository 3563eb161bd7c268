/*
 * Grid of image cells, three columns by default, with touch blocking and an optional shrink of its
 * width to fit fewer items than columns. Several getters and setters branch on API level: below
 * Jelly Bean the spacing comes from the itemSpacing field and the column width is read by
 * reflection, and below Honeycomb the column count is always reported as three.
 */
package com.netease.eplay.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import com.netease.eplay.device.DimenIds;

import java.lang.reflect.Field;

public class ImageGridView extends GridView {
    private final int defaultColumns = 3;
	private final double defaultRatio = 1.0;  //   1:1
	private int itemSpacing;
	private boolean touchDisabled;
	private boolean warpWidthEnabled;
	private boolean widthAdjusted;
    private int showCount;
    private double ratio;

	public ImageGridView(Context context) {
		super(context);
		init(context);
	}

	public ImageGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ImageGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	protected void init(Context context) {
		touchDisabled = false;
		warpWidthEnabled = false;
		widthAdjusted = false;
		showCount = -1;
		ratio = defaultRatio;
		setNumColumns(defaultColumns);
		// itemSpacing is assigned before the spacing setters because, below Jelly Bean, the
		// overridden setHorizontalSpacing uses this field rather than its argument.
		itemSpacing = (int) context.getResources().getDimension(DimenIds.image_grid_view_spacing);
		setHorizontalSpacing(itemSpacing);
		setVerticalSpacing(itemSpacing);
	}

	public void disableTouchEvent(boolean disable) {
		touchDisabled = disable;
	}
	
	public void enableWarpWidth(boolean enable) {
		warpWidthEnabled = enable;
	}

	@SuppressLint("NewApi")
	@Override
	public int getColumnWidth() {
		int colWidth;
		int sdk = Build.VERSION.SDK_INT;
		if (sdk >= Build.VERSION_CODES.JELLY_BEAN) {
			colWidth = super.getColumnWidth();
		} else {
			try {
				// Reads GridView's private column width field; a missing or inaccessible field
				// becomes a RuntimeException instead of a fallback value.
				Field colWidthField = GridView.class.getDeclaredField("mColumnWidth");
				colWidthField.setAccessible(true);
				colWidth = (Integer) colWidthField.get(this);
				colWidthField.setAccessible(false);
			} catch (NoSuchFieldException e) {
				throw new RuntimeException(e);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return colWidth;
	}

	@SuppressLint("NewApi")
	@Override
	public int getHorizontalSpacing() {
		// Older levels return the stored itemSpacing, which setHorizontalSpacing applies on those
		// levels.
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) ? super.getHorizontalSpacing() : itemSpacing;
	}

	@SuppressLint("NewApi")
	@Override
	public int getNumColumns() {
		// Below Honeycomb this is always 3, whatever setNumColumns was given.
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) ? super.getNumColumns() : defaultColumns;
	}

    public double getRatio() {
        return ratio;
    }

    public int getShowCount() {
        return showCount;
    }

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When disabled, interception takes every event away from the cells and onTouchEvent then
		// declines them, so neither the cells nor the grid react.
		return touchDisabled ? true : super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (!warpWidthEnabled || widthAdjusted) {
			return;
		}

		// Shows at most showCount cells, capped by the adapter count; the default of -1 makes the
		// width non-positive, so nothing is applied.
		int expectCount = showCount;
		if(getCount() < showCount) {
			expectCount = getCount();
		}
		
		int numColumn = getNumColumns();
		if (expectCount >= numColumn || numColumn == 0) {
			return;
		}
		int height = getMeasuredHeight();

		// Each column gets an equal share of the measured width; e.g. 900 px over 3 columns with 2
		// items gives 600 px. widthAdjusted then latches, so later passes keep the base
		// measurement.
		int colWidth = getMeasuredWidth() / getNumColumns();
		int width = expectCount * colWidth;
		if (width > 0) {
			widthAdjusted = true;
			setMeasuredDimension(width, height);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return touchDisabled ? false : super.onTouchEvent(ev);
	}

	@Override
	public void setHorizontalSpacing(int horizontalSpacing) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			super.setHorizontalSpacing(horizontalSpacing);
		} else {
			// The argument is ignored on older levels; setItemSpacing updates the field first so
			// its new value still takes effect.
			super.setHorizontalSpacing(itemSpacing);
		}
	}
	
	public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
        setHorizontalSpacing(itemSpacing);
        setVerticalSpacing(itemSpacing);
    }

	@Override
	public void setNumColumns(int numColumns) {
		super.setNumColumns(numColumns);
	}

	public void setRatio(double ratio) {
		this.ratio = ratio;
	}

	public void setShowCount(int showCount) {
		this.showCount = showCount;
	}
}
