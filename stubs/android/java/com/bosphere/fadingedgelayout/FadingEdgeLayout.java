/*
 * Stand-in for com.bosphere.fadingedgelayout.FadingEdgeLayout (not on Maven Central). Only what the
 * app uses: a FrameLayout whose scrolling child fades out at the top edge, done here with the
 * framework's own vertical fading edge on the child.
 */
package com.bosphere.fadingedgelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class FadingEdgeLayout extends FrameLayout {

    public FadingEdgeLayout(Context context) {
        super(context);
    }

    public FadingEdgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadingEdgeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setVerticalFadingEdgeEnabled(true);
        child.setFadingEdgeLength((int) (24 * getResources().getDisplayMetrics().density));
    }
}
