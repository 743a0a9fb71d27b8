/*
 * Draws a horizontal bar split into colored segments, each as wide as its share of the sum of all
 * values. setStackList keeps only the non-zero segments and invalidates the view. onDraw walks the
 * segments left to right with one reused ShapeDrawable and recolors its paint for each segment.
 * The list is saved into a Bundle with the superclass state and restored from it.
 */
package com.lanvolia.core.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

public class BordaStackedProgressBar extends View {

    private ArrayList<StackSegment> segments;

    private float percentOf(float quantity, float total) {
        // Gives a percentage; for example, 1 of 4 gives 25. A zero total would give a non-finite
        // result, which onDraw avoids.
        return quantity / total * 100;
    }

    private float valueFromPercent(int total, float percent) {
        // For example, a width of 200 at 25 percent gives 50.0.
        return (float) total * percent / 100;
    }

    private int resolveColor(int colorRes) {
        // Segments store color resource ids, not color values, and they are resolved at draw time.
        return getResources().getColor(colorRes);
    }

    private float sumValues(ArrayList<StackSegment> segments) {
        float total = 0;
        for (StackSegment segment : segments) {
            total += segment.getValue();
        }
        return total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int totalWidth = getWidth();
        int totalHeight = getHeight();
        // Nothing is drawn until setStackList or a restore supplies segments.
        if (segments == null) {
            return;
        }
        float total = sumValues(segments);
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        // The total is zero for an empty list, or when values cancel out, such as 2 and -2, and
        // then nothing is drawn.
        if (total != 0) {
            int left = 0;
            for (int i = 0; i < segments.size(); ++i) {
                float val = segments.get(i).getValue();
                float percent = percentOf(val, total);
                // Truncates toward zero. For a width of 100 and values 1, 1, 1, each share is
                // 33.33 percent, so each width is 33 px.
                int width = (int) valueFromPercent(totalWidth, percent);
                if (i != segments.size() - 1) {
                    shapeDrawable.setBounds(left, 0, left + width, totalHeight);
                } else {
                    // The last segment stretches to the right edge to absorb the truncation; in
                    // the example above it spans 66 to 100.
                    shapeDrawable.setBounds(left, 0, totalWidth, totalHeight);
                }
                Paint paint = shapeDrawable.getPaint();
                paint.setColor(resolveColor(segments.get(i).getColor()));
                shapeDrawable.draw(canvas);
                left += width;
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            segments = (ArrayList<StackSegment>) bundle.getSerializable("key_value_and_color");
            // Swaps in the nested state, so the superclass gets back what it saved. A non-Bundle
            // state passes through unchanged.
            state = bundle.getParcelable("key_super_state");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_super_state", super.onSaveInstanceState());
        // The keys must match those read in onRestoreInstanceState. Segments may be null here.
        bundle.putSerializable("key_value_and_color", segments);
        return bundle;
    }

    public void setStackList(ArrayList<StackSegment> segments) {
        this.segments = new ArrayList<StackSegment>();
        for (StackSegment segment : segments) {
            // The list is copied, but the segment objects are shared with the caller.
            if (segment.value != 0) {
                this.segments.add(segment);
            }
        }
        invalidate();
    }

    /**
     * Holds a value and a color resource id. It is Serializable so the segment list can be put in
     * the saved Bundle.
     */
    public static class StackSegment implements Serializable {
        private float value;
        private int color;

        public StackSegment(float value, int color) {
            this.color = color;
            this.value = value;
        }

        public int getColor() {
            return color;
        }

        public float getValue() {
            return value;
        }
    }

    public BordaStackedProgressBar(Context context) {
        super(context);
    }

    public BordaStackedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BordaStackedProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
