/*
 * TextView that shows a battery percentage as a white rounded background, a colored rounded bar
 * whose length follows the percentage, and a centered label near the bar's end. setPercentage
 * clamps the value to 0–100 and triggers a redraw. onLayout builds the paint and drawables through
 * initDrawing, and onDraw depends on them. The bar color comes from a ColorPalette that maps lower
 * bounds to color resource ids. The percentage survives instance-state save and restore through a
 * Bundle.
 */
package com.lanvolia.core.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

import java.util.Arrays;
import java.util.TreeMap;

/**
 * TextView for displaying battery capacity as percentage. Shows the percentage
 * as text, as well as a bar with varying length and color (depending on
 * percentage).
 */
public class BordaBatteryBar extends TextView {
    /**
     * Starts as the shared default palette for every instance; setPalette replaces it for this
     * view only.
     */
    private ColorPalette palette;
    private int percentage;
    /**
     * Created in initDrawing on a layout change; onDraw dereferences this and barDrawable, so both
     * must exist before the first draw.
     */
    private Paint textPaint;
    private ShapeDrawable barDrawable;
    private static final ColorPalette defaultPalette = new ColorPalette();

    static {
        // The default bounds run from 0 to 80 in steps of 10, so any value from 80 to 100 uses the
        // colorBattery80 color.
        defaultPalette.addThreshold(0, R.color.colorBattery0);
        defaultPalette.addThreshold(10, R.color.colorBattery10);
        defaultPalette.addThreshold(20, R.color.colorBattery20);
        defaultPalette.addThreshold(30, R.color.colorBattery30);
        defaultPalette.addThreshold(40, R.color.colorBattery40);
        defaultPalette.addThreshold(50, R.color.colorBattery50);
        defaultPalette.addThreshold(60, R.color.colorBattery60);
        defaultPalette.addThreshold(70, R.color.colorBattery70);
        defaultPalette.addThreshold(80, R.color.colorBattery80);
    };

    public static class ColorPalette {
        /**
         * Keys are inclusive lower bounds of a percentage band and values are color resource ids,
         * not resolved colors.
         */
        private TreeMap<Integer, Integer> thresholds;

        public ColorPalette() {
            thresholds = new TreeMap<>();
        }

        public void addThreshold(int baseValue, int colorResourceId){
            // Adding a bound that already exists replaces its color.
            thresholds.put(baseValue, colorResourceId);
        }

        public int colorFor(int percentage) {
            // floorEntry picks the largest bound less than or equal to the value, so 37 maps to
            // bound 30. If no bound is that low, floorEntry returns null and getValue throws
            // NullPointerException.
            return thresholds.floorEntry(percentage).getValue();
        }

    }

    public BordaBatteryBar(Context context) {
        super(context);
        this.palette = defaultPalette;
    }

    public BordaBatteryBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.palette = defaultPalette;
    }

    public BordaBatteryBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.palette = defaultPalette;
    }

    private float dpToPixels(float dpValue) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Scales by physical horizontal dpi rather than the density bucket; with an xdpi of 320
        // and a default of 160, 8 dp becomes 16 px.
        return (float)Math.round(dpValue * (displayMetrics.xdpi / (float)DisplayMetrics.DENSITY_DEFAULT));
    }

    private int percentToWidth(int availableWidth) {
        // Multiplying before dividing keeps integer precision; 50 percent of 400 gives 200, and 0
        // percent gives 0.
        return percentage * (availableWidth) / 100;
    }
    private String formatPercentage() {
        return String.format(
                getResources().getString(R.string.core_ui_battery_percentage_format),
                percentage);
    }

    private int resolveColor(int colorResId) {
        return getResources().getColor(colorResId);
    }

    private float[] createCornerRadii() {
        float[] radii = new float[8];
        // Eight values give each of the four corners the same x and y radius.
        Arrays.fill(radii, dpToPixels(8f));
        return radii;
    }

    private void initDrawing() {
        // base view
        float[] radii = createCornerRadii();
        ShapeDrawable background = new ShapeDrawable(new RoundRectShape(radii, null, null));
        Paint backgroundPaint = background.getPaint();
        backgroundPaint.setColor(Color.WHITE);
        // Bounds come from the current size, which is why this runs after layout.
        background.setBounds(0, 0, getWidth(), getHeight());
        this.setBackground(background);

        // text drawing
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Label size matches the TextView's configured text size.
        textPaint.setTextSize(getTextSize());
        textPaint.setAntiAlias(true);

        // bar drawing
        barDrawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
    }

    private int getPercentageColor(){
        int colorId = palette.colorFor(percentage);
        return resolveColor(colorId);
    }

    public int getPercentage() {
        return percentage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // measure stuff
        String text = formatPercentage();
        int padding = (int)dpToPixels(4f);
        // Bar end in pixels. It is raised at 229 so the label always fits even at low values.
        int end = percentToWidth(getWidth() - padding);
        int textWidth = (int)Math.floor(textPaint.measureText(text));
        int barWidth = textWidth + 2 * padding;
        int minEnd = padding * 2 + barWidth;
        // Example with padding 8 and width 408: at 50% end is 200, a 40-px label gives barWidth 56
        // and minEnd 72, so end stays 200; at 0% end becomes 72.
        end = Math.max(minEnd, end);

        // draw on background
        super.onDraw(canvas);
        // draw bar
        barDrawable.getPaint().setColor(getPercentageColor());
        barDrawable.setBounds(padding, padding, end, getHeight() - padding);
        barDrawable.draw(canvas);
        // draw text vertically centered
        int x = end - (barWidth / 2) - padding;
        // Ascent is negative, so subtracting the mean of descent and ascent from half the height
        // centers the glyphs vertically.
        int y = (int)(canvas.getHeight() / 2 - ((textPaint.descent() + textPaint.ascent()) / 2));
        canvas.drawText(text, x, y, textPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Drawing objects are rebuilt only when size or position changed, so the background bounds
        // follow the new size.
        if (changed) {
            initDrawing();
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Non-Bundle state is passed to super unchanged and the percentage stays as it is.
        if (state instanceof Bundle) {
            final Bundle b = (Bundle) state;
            // These keys must match the ones written in onSaveInstanceState.
            percentage = b.getInt("key_percentage");
            state = b.getParcelable("key_super_state");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Bundle b = new Bundle();
        b.putParcelable("key_super_state", super.onSaveInstanceState());
        b.putInt("key_percentage", percentage);
        return b;
    }

    public void setPalette(ColorPalette palette) {
        this.palette = palette;
    }

    public void setPercentage(int percentage){
        // Out-of-range input is clamped, for example -5 becomes 0 and 120 becomes 100.
        if (percentage < 0) {
            percentage = 0;
        } else if (percentage > 100) {
            percentage = 100;
        }
        this.percentage = percentage;
        invalidate();
    }
}
