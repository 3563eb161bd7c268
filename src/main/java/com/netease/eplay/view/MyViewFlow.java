/*
 * Turns Gallery into a one-page-per-fling pager of full-size children. setCount gives the real
 * item count, and dataIndex folds adapter positions into that range for item clicks and for the
 * CircleFlowIndicator, which hears of each selection. setAdapter with a start position sets the
 * adapter first and then selects the page.
 */
package com.netease.eplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

import org.taptwo.android.widget.CircleFlowIndicator;

/**
 * A flow of full-size pages turned one per fling. With setCount the adapter may repeat its items
 * (a circular banner): item clicks and the indicator then get the index within the count.
 */
public class MyViewFlow extends Gallery implements AdapterView.OnItemSelectedListener {
    /**
     * 0 until setCount is called; 0 disables the folding in dataIndex.
     */
    private int count;
    private CircleFlowIndicator indicator;

    public MyViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No spacing and full alpha make neighbouring pages look like one continuous strip.
        setSpacing(0);
        setUnselectedAlpha(1f);
        // This view listens to its own selection changes to move the indicator.
        setOnItemSelectedListener(this);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
    }

    public void setAdapter(SpinnerAdapter adapter, int initialPosition) {
        setAdapter(adapter);
        // Called after setAdapter, so the position refers to the new adapter's items.
        setSelection(initialPosition);
    }

    private int dataIndex(int position) {
        // Example: count 3 and position 7 give 7 % 3 = 1, the second real item.
        return count > 0 ? position % count : position;
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        // Listeners get the folded index, while the id is passed on unchanged.
        return super.performItemClick(view, dataIndex(position), id);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling is turned into a single D-pad step, so it moves exactly one page: a positive
        // velocityX, a fling to the right, moves to the previous page.
        return onKeyDown(velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children with no layout params of their own fill the flow, so each page is full size.
        return new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The indicator gets the folded index together with the real count.
        if (indicator != null)
            indicator.onSwitched(dataIndex(position), count);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
