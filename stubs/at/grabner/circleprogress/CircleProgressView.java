// Stand-in for CircleProgressView (at.grabner:circleprogress; no registry here serves it).
package at.grabner.circleprogress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring whose arc, clockwise from the top in the theme's accent colour, covers value/maxValue of
 * the circle (a value past the maximum fills it), with the value in the middle and the unit under
 * it.
 */
public class CircleProgressView extends View {
    private final float density = getResources().getDisplayMetrics().density;
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float value;
    private float maxValue = 100f;
    private String unit = "";

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the theme's accent colour is read here, and the attrs go to View alone. The
        // library's own XML attributes (bar colour, maximum value, unit and the rest) therefore
        // have no effect in this stub, whereas the library applies them.
        TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        barPaint.setColor(theme.getColor(0, Color.DKGRAY));
        theme.recycle();
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(8 * density);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(8 * density);
        rimPaint.setColor(Color.LTGRAY);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    public float getCurrentValue() {
        return value;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (120 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float centerX = getPaddingLeft() + width / 2;
        float centerY = getPaddingTop() + height / 2;
        float radius = (Math.min(width, height) - barPaint.getStrokeWidth()) / 2;
        if (radius <= 0) {
            return;
        }
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(oval, 0, 360, false, rimPaint);
        float sweep = maxValue > 0 ? Math.min(value / maxValue, 1f) * 360f : 0;
        if (sweep > 0) {
            canvas.drawArc(oval, -90, sweep, false, barPaint);
        }

        textPaint.setTextSize(radius * 0.6f);
        String valueText = value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
        canvas.drawText(valueText, centerX, centerY - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        if (unit != null && !unit.isEmpty()) {
            textPaint.setTextSize(radius * 0.25f);
            canvas.drawText(unit, centerX, centerY + radius * 0.6f, textPaint);
        }
    }
}
