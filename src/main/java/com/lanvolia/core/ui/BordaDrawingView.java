/*
 * SurfaceView for finger drawing. While drawing is enabled, each down-move-up gesture builds one
 * Path. On finger-up the path is stored as a Stroke together with the color current at that
 * moment. dispatchDraw paints a centered, scaled background bitmap, then every stored stroke in
 * order, then the gesture in progress. The shared Paint is created in surfaceCreated, and
 * undoLastStroke removes the newest stroke.
 */
package com.lanvolia.core.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lanvolia.core.codec.BitmapUtils;

import java.util.ArrayList;

public class BordaDrawingView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Keeps each finished path with its own color, so later color changes do not recolor earlier
     * strokes.
     */
    private class Stroke {
        private Path path;
        private int color;

        public Stroke (Path path, int color) {
            this.path = path;
            this.color = color;
        }

        public Path getPath() {
            return path;
        }

        public int getColor() {
            return color;
        }
    }

    /**
     * Null whenever no gesture is in progress.
     */
    private Path currentPath;
    /**
     * Starts at 0, which is fully transparent, until setDrawingColor is called.
     */
    private int drawingColor;
    private Paint paint;
    private ArrayList<Stroke> strokes;
    /**
     * False by default, so touches draw nothing until setDrawingEnabled(true).
     */
    private boolean drawingEnabled;
    private Bitmap backgroundImage;
    private Bitmap scaledBackground;

    public BordaDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        strokes = new ArrayList<>();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // scaledBackground is computed here, and by setBackgroundImage once the surface exists.
        if (backgroundImage != null) {
            scaledBackground = BitmapUtils.scaleBitmap(backgroundImage, this.getHeight(), this.getWidth());
        }
        // paint exists only after surface creation. drawPath uses it.
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        // 10-pixel strokes; the CornerPathEffect rounds the joins between successive line segments
        // with radius 10.
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(new CornerPathEffect(10) );
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * One Paint is shared by all strokes; only its color changes per call.
     */
    private void drawPath(Canvas canvas, Path path, int color) {
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }

    public void undoLastStroke() {
        int sz = strokes.size();
        if (sz > 0) {
            // Clearing currentPath keeps a removed stroke from being drawn again.
            currentPath = null;
            strokes.remove(sz - 1);
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scaledBackground != null) {
            // Centers the bitmap; a 1000-px-wide bitmap in a 1080-px view is drawn at x = 40.
            canvas.drawBitmap(scaledBackground, (this.getWidth() - scaledBackground.getWidth())/2,
                    (this.getHeight() - scaledBackground.getHeight())/2, null);
        }
        for (Stroke stroke : strokes) {
            drawPath(canvas, stroke.getPath(), stroke.getColor());
        }
        if (currentPath != null) {
            // The gesture in progress uses the current drawingColor, so changing the color
            // mid-gesture affects it immediately.
            drawPath(canvas, currentPath, drawingColor);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stays true when drawing is disabled, so touches are still consumed then.
        boolean processedEvent = true;
        if (drawingEnabled){
            float x = event.getX();
            float y = event.getY();

            // The action is not masked, so multi-pointer actions and ACTION_CANCEL fall to the
            // default branch and leave currentPath unchanged.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    currentPath = new Path();
                    currentPath.moveTo(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    // Guards against an up event with no matching down, such as a gesture that
                    // began while drawing was disabled.
                    if (currentPath != null) {
                        strokes.add(new Stroke(currentPath, drawingColor));
                        currentPath = null;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (currentPath != null) {
                        currentPath.lineTo(x, y);
                    }
                    break;
                default:
                    processedEvent = false;
                    break;
            }

            if (processedEvent) {
                this.invalidate();
            }
        }
        return processedEvent;
    }

    public void setBackgroundImage(Bitmap image) {
        backgroundImage = image;
        // The image is scaled now only if the surface already exists; otherwise surfaceCreated
        // scales it later.
        if (image != null && getHolder().getSurface().isValid()) {
            scaledBackground = BitmapUtils.scaleBitmap(image, this.getHeight(), this.getWidth());
        }
        this.invalidate();
    }

    public void setDrawingColor(int color) {
        this.drawingColor = color;
    }

    public void setDrawingEnabled(boolean value) {
        drawingEnabled = value;
    }
}
