/*
 * FrameLayout that passes the width measure spec for both dimensions, so it measures as a square
 * sized from the width constraint; for example, a width of exactly 300 px yields 300 by 300
 * whatever the height spec.
 */
package com.lanvolia.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BordaSquareFrameLayout extends FrameLayout {
    public BordaSquareFrameLayout(Context context) {
        super(context);
    }

    public BordaSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BordaSquareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //super.onMeasure() -- but using the width measure spec for both the width and height args
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
