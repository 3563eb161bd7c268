/*
 * Draws the image clipped to a rounded rectangle and then an optional border on top of it, keeping
 * the ratio sizing of SquareImageView. Each onDraw rebuilds the clip path from the current size
 * and radius. The setters only store values and invalidate, so they can be called at any time.
 */
package com.netease.eplay.view.ex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.netease.eplay.view.SquareImageView;

/**
 * A SquareImageView clipped to rounded corners, a circle until setCornerRadius gives a radius,
 * with an optional border.
 */
public class RoundedImageView extends SquareImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF rect = new RectF();
    /**
     * A negative value makes onDraw use half the shorter side, which gives a circle or a pill.
     */
    private float cornerRadius = -1;
    /**
     * 0 means no border is drawn.
     */
    private float borderWidth;

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorder(int color, float width) {
        // A stroke style outlines the rect instead of filling it over the image.
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(color);
        borderPaint.setStrokeWidth(width);
        borderWidth = width;
        invalidate();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 100 by 80 view with no radius set gets min(100, 80) / 2 = 40.
        float radius = cornerRadius < 0 ? Math.min(getWidth(), getHeight()) / 2f : cornerRadius;
        rect.set(0, 0, getWidth(), getHeight());
        // The same Path object is reused for every draw, so the shape from the last draw must be
        // cleared.
        clip.reset();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Save and restore limit the clip to the image, so the border is not clipped.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            // The stroke is centred on its path, so the path is inset by half the width.
            rect.inset(borderWidth / 2, borderWidth / 2);
            canvas.drawRoundRect(rect, radius, radius, borderPaint);
        }
    }
}
