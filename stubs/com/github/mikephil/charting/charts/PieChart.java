// Stand-in for MPAndroidChart's PieChart (no registry here serves MPAndroidChart).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Draws the entries of its PieData as slices sized by their share of the sum, in the data set's
 * colours, clockwise from the top, around a hole of holeRadius percent of the radius. A tap on a
 * slice highlights it (drawn a little larger) and calls onValueSelected; a tap anywhere else clears
 * the highlight and calls onNothingSelected. With rotation enabled, a drag turns the pie. Legend
 * and description share one line under the pie.
 */
public class PieChart extends View {
    private final float density = getResources().getDisplayMetrics().density;
    private final float selectionShift = 6 * density;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF oval = new RectF();
    private final Legend legend = new Legend();
    /**
     * The description starts empty, so nothing is drawn in its corner until text is set; the
     * library's Description starts with a placeholder label.
     */
    private Description description = new Description();
    private PieData data;
    private Highlight[] highlights;
    private OnChartValueSelectedListener listener;
    private boolean rotationEnabled = true;
    private boolean drawEntryLabels = true;
    private float holeRadius = 50f;
    private float rotationAngle = 270f;
    // Geometry of the last draw, which touches are matched against.
    private float centerX, centerY, radius;
    private float touchStartX, touchStartY, lastTouchAngle;
    private boolean moved;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    /** @param percent radius of the hole in the middle, in percent of the pie's radius */
    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
        invalidate();
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
        invalidate();
    }

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(PieData data) {
        this.data = data;
        this.highlights = null;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    /** Highlights the entries at the highlights' indices; null highlights none. */
    public void highlightValues(Highlight[] highlights) {
        this.highlights = highlights;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float bottom = getHeight() - getPaddingBottom();
        float baseline = bottom - textPaint.descent();
        boolean hasDescription = !TextUtils.isEmpty(description.getText());
        float pieBottom = legend.isEnabled() || hasDescription ? bottom - textPaint.getTextSize() * 1.5f : bottom;
        centerX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        centerY = (getPaddingTop() + pieBottom) / 2f;
        radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), pieBottom - getPaddingTop()) / 2f
                - selectionShift;

        textPaint.setColor(Color.DKGRAY);
        if (hasDescription) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight(), baseline, textPaint);
        }
        // Without data the view stays blank apart from the description, where the library's chart
        // shows a no-data message.
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        if (legend.isEnabled()) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            float box = textPaint.getTextSize();
            float x = getPaddingLeft();
            for (int i = 0; i < set.getEntryCount(); i++) {
                String label = set.getEntryForIndex(i).getLabel();
                slicePaint.setColor(set.getColor(i));
                canvas.drawRect(x, baseline - box * 0.8f, x + box * 0.8f, baseline, slicePaint);
                canvas.drawText(label, x + box, baseline, textPaint);
                x += box * 2 + textPaint.measureText(label);
            }
        }

        float total = total(set);
        if (radius <= 0 || total <= 0) {
            return;
        }
        // The hole is cut out of each slice, so the background shows through; the library's chart
        // fills the hole white and rings it with a semi-transparent circle.
        float inner = radius * holeRadius / 100f;
        float space = set.getEntryCount() > 1 ? set.getSliceSpace() * density : 0;
        float angle = rotationAngle;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = entry.getValue() / total * 360f;
            float outer = isHighlighted(i) ? radius + selectionShift : radius;
            slicePaint.setColor(set.getColor(i));
            drawSlice(canvas, angle, sweep, outer, inner, space);

            String text = drawEntryLabels && entry.getLabel() != null ? entry.getLabel() : "";
            if (set.isDrawValuesEnabled()) {
                // Label and value share one line here, both in white; the library draws them on
                // two lines and colours values black by default.
                text = (text + " " + format(entry.getValue())).trim();
            }
            if (!text.isEmpty()) {
                double middle = Math.toRadians(angle + sweep / 2);
                float r = (outer + inner) / 2;
                canvas.drawText(text, centerX + r * (float) Math.cos(middle),
                        centerY + r * (float) Math.sin(middle) - (textPaint.ascent() + textPaint.descent()) / 2,
                        textPaint);
            }
            angle += sweep;
        }
    }

    private void drawSlice(Canvas canvas, float start, float sweep, float outer, float inner, float space) {
        path.reset();
        if (sweep >= 360f) {
            path.addCircle(centerX, centerY, outer, Path.Direction.CW);
            if (inner > 0) {
                path.addCircle(centerX, centerY, inner, Path.Direction.CCW);
            }
        } else {
            float gap = (float) Math.toDegrees(space / outer);
            if (sweep <= gap) {
                return;
            }
            oval.set(centerX - outer, centerY - outer, centerX + outer, centerY + outer);
            path.arcTo(oval, start + gap / 2, sweep - gap);
            if (inner > 0) {
                oval.set(centerX - inner, centerY - inner, centerX + inner, centerY + inner);
                path.arcTo(oval, start + sweep - gap / 2, gap - sweep);
            } else {
                path.lineTo(centerX, centerY);
            }
            path.close();
        }
        canvas.drawPath(path, slicePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = x;
                touchStartY = y;
                lastTouchAngle = angleAt(x, y);
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                moved |= Math.hypot(x - touchStartX, y - touchStartY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (moved && rotationEnabled) {
                    float touchAngle = angleAt(x, y);
                    // The pie turns only while the finger moves and stops on release, where the
                    // library's chart by default keeps turning and slows down after a fling.
                    rotationAngle = (rotationAngle + touchAngle - lastTouchAngle) % 360f;
                    lastTouchAngle = touchAngle;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A tap on a slice selects it again even when it is already highlighted; the
                // library's touch handling instead clears the highlight and calls
                // onNothingSelected when the highlighted slice is tapped again.
                if (!moved) {
                    select(indexAt(x, y));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void select(int index) {
        if (index < 0) {
            highlightValues(null);
            if (listener != null) {
                listener.onNothingSelected();
            }
        } else {
            Highlight highlight = new Highlight(index);
            highlightValues(new Highlight[]{highlight});
            if (listener != null) {
                listener.onValueSelected(data.getDataSet().getEntryForIndex(index), highlight);
            }
        }
    }

    /** Index of the slice under the point, or -1 when the point is on no slice. */
    private int indexAt(float x, float y) {
        double distance = Math.hypot(x - centerX, y - centerY);
        if (data == null || distance > radius || distance < radius * holeRadius / 100f) {
            return -1;
        }
        PieDataSet set = data.getDataSet();
        float total = total(set);
        float angle = ((angleAt(x, y) - rotationAngle) % 360f + 360f) % 360f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            angle -= set.getEntryForIndex(i).getValue() / total * 360f;
            if (angle < 0) {
                return i;
            }
        }
        return -1;
    }

    /** Clockwise angle of the point around the centre, in degrees from 3 o'clock. */
    private float angleAt(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
    }

    private boolean isHighlighted(int index) {
        if (highlights != null) {
            for (Highlight highlight : highlights) {
                if ((int) highlight.getX() == index) {
                    return true;
                }
            }
        }
        return false;
    }

    private static float total(PieDataSet set) {
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getValue();
        }
        return total;
    }

    private static String format(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
