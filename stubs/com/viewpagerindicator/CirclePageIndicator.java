// Stand-in for ViewPagerIndicator's CirclePageIndicator (com.viewpagerindicator; no registry here serves it for AndroidX).
package com.viewpagerindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of the pager's adapter, in a centred row; the current page's dot is filled,
 * the others are outlined. Follows the pager's page changes.
 */
public class CirclePageIndicator extends View {
    private final float radius = 3 * getResources().getDisplayMetrics().density;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            invalidate();
        }
    };
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    /**
     * Only the theme's colorAccent is read here, with dark grey if the theme has none. The
     * library's own indicator attributes given in attrs, such as radius and fill, page and stroke
     * colors, are not applied, so every dot uses that one color.
     */
    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int color = theme.getColor(0, Color.DKGRAY);
        theme.recycle();
        fillPaint.setColor(color);
        strokePaint.setColor(color);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(radius / 3);
    }

    /**
     * This stub accepts a pager that has no adapter yet and simply draws no dots. The library's
     * CirclePageIndicator throws IllegalStateException for such a pager.
     */
    public void setViewPager(ViewPager view) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(pageListener);
        currentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    /** Also moves the pager to initialPosition. */
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        view.setCurrentItem(initialPosition);
        currentPage = view.getCurrentItem();
        invalidate();
    }

    private int getPageCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float diameter = radius * 2 + strokePaint.getStrokeWidth();
        float width = getPaddingLeft() + getPaddingRight() + diameter + radius * 3 * Math.max(getPageCount() - 1, 0);
        float height = getPaddingTop() + getPaddingBottom() + diameter;
        setMeasuredDimension(resolveSize((int) Math.ceil(width), widthMeasureSpec),
                resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        float step = radius * 3;
        float firstX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - step * (count - 1)) / 2f;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(firstX + i * step, y, radius, i == currentPage ? fillPaint : strokePaint);
        }
    }
}
