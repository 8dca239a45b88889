/*
 * Stand-in for com.daasuu.bl.BubbleLayout (the BubbleLayout library, which is not on Maven
 * Central). Only what the app uses: a FrameLayout drawn as a white speech bubble, a rounded box
 * with its arrow at the bottom right, pointing at the button below it.
 */
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
        // Room below the content for the arrow.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) (8 * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float arrow = 8 * density;
        float radius = 8 * density;
        float bottom = getHeight() - arrow;
        float tip = getWidth() - 24 * density;
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), bottom), radius, radius, Path.Direction.CW);
        path.moveTo(tip - arrow, bottom);
        path.lineTo(tip, getHeight());
        path.lineTo(tip + arrow, bottom);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
