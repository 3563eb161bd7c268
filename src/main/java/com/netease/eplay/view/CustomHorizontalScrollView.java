/*
 * Lets the single child be dragged past either end of the scroll range by a damped amount, then
 * starts a snap-back on release. onInterceptTouchEvent records where the press starts, handleTouch
 * turns each move into a delta and shifts the child with scrollBy, and on up or cancel snapBack
 * stores the child's offset and a step before posting to the handler.
 */
package com.netease.eplay.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.netease.eplay.device.ScreenLayout;

/**
 * 自定义HorizontalScrollView
 * 功能：滚动到两端时可继续拖动内容，松手后回弹
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {
    View contentView;
    int lastScrollX = 0;
    boolean needsSnapBack = false;
    int snapStep = 0;
    Handler handler = new ScrollHandler(this);

    private static final float SCROLL_FACTOR = 0.4f;
    private float lastTouchX;
    private int maxOffset;

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            // Overscroll is capped at a quarter of the width from ScreenLayout, e.g. 1080 px gives
            // 270 px either way.
            maxOffset = ScreenLayout.getContentSize().getWidth() / 4;
        }
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxOffset = ScreenLayout.getContentSize().getWidth() / 4;
    }

    private void handleTouch(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                // A leftward finger move gives a positive delta, pushing the content past its
                // right end; lastTouchX advances even when no shift follows.
                int dX = (int) (lastTouchX - x);
                lastTouchX = x;

                if (!isAtEdge())
                    break;
                int currentOffsetX = contentView.getScrollX();
                // Limit how far the content can be dragged past the edge; moves back are kept.
                if ((currentOffsetX >= maxOffset && dX > 0) || (currentOffsetX <= -maxOffset && dX < 0)) {
                    break;
                }
                // Damped to 40%: a 25 px drag shifts 10 px, while a 2 px drag truncates to 0.
                contentView.scrollBy((int) (dX * SCROLL_FACTOR), 0);
                needsSnapBack = false;

                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentOffsetX = contentView.getScrollX();
                if (currentOffsetX != 0) {
                    needsSnapBack = true;
                    snapBack();
                }
                break;
        }
    }

    private void snapBack() {
        lastScrollX = contentView.getScrollX();
        // Integer tenth of the offset, e.g. 95 gives 9; offsets under 10 px give a step of 0.
        snapStep = lastScrollX / 10;
        handler.sendEmptyMessage(0);
    }


    private boolean isAtEdge() {
        int scrollWidth = contentView.getMeasuredWidth() - getWidth();
        int currentX = getScrollX();
        return currentX == 0 || currentX == scrollWidth;
    }

    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0)
            contentView = getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded here because the down event passes through interception even when a
                // child handles it, so the first move has a true start point.
                lastTouchX = ev.getX();
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentView == null)
            return super.onTouchEvent(ev);
        handleTouch(ev);
        return super.onTouchEvent(ev);
    }
}
