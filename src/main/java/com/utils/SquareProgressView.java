/*
 * Draws a rectangular outline in the paint's colour and stroke width. setColor and setWidthInDp
 * change the shared paint and call invalidate, so the next onDraw uses the new values.
 */
package com.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The square ring drawn around a seat whose turn it is.
 */
public class SquareProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SquareProgressView(Context context) {
        this(context, null);
    }

    public SquareProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setWidthInDp(int width) {
        // Converts dp to pixels with the display density: 4 dp at density 2 is 8 px.
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().getDisplayMetrics()));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the edge, so insetting by half keeps it inside the view: an 8
        // px stroke draws from 4 to width minus 4.
        float half = paint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
    }
}
