package com.netease.eplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView kept at a width:height ratio, square unless setSizeRatio says otherwise.
 */
public class SquareImageView extends ImageView {
    private int ratioMode;
    private int ratioWidth = 1;
    private int ratioHeight = 1;

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Mode 0 derives the height from the measured width, mode 1 the width from the height.
     */
    public void setSizeRatio(int mode, int width, int height) {
        ratioMode = mode;
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratioMode == 0)
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * ratioHeight / ratioWidth);
        else
            setMeasuredDimension(getMeasuredHeight() * ratioWidth / ratioHeight, getMeasuredHeight());
    }
}
