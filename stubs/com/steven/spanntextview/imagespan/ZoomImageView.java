// Stand-in written for this project (no registry serves that library): an ImageView that
// zooms between its initial and middle scale on a double tap, through the project's
// ZoomGestureListener. Only the members the project's code uses.
package com.steven.spanntextview.imagespan;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.span.ZoomGestureListener;

public class ZoomImageView extends ImageView {
    public float initScale = 1.0f;
    public float midScale = 2.0f;
    public boolean isAutoScaling;
    public final Matrix scaleMatrix = new Matrix();
    public final GestureDetector gestureDetector;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
    }

    public float getCurrentScale() {
        float[] values = new float[9];
        scaleMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** Scales a step every 16 ms around (x, y) until the target scale is reached. */
    public class AutoScaleRunnable implements Runnable {
        public final float targetScale;
        public final float x;
        public final float y;
        public final float step;

        public AutoScaleRunnable(float targetScale, float x, float y) {
            this.targetScale = targetScale;
            this.x = x;
            this.y = y;
            step = getCurrentScale() < targetScale ? 1.07f : 0.93f;
        }

        @Override
        public void run() {
            scaleMatrix.postScale(step, step, x, y);
            float scale = getCurrentScale();
            if ((step > 1f && scale < targetScale) || (step < 1f && scale > targetScale)) {
                setImageMatrix(scaleMatrix);
                postDelayed(this, 16);
            } else {
                scaleMatrix.postScale(targetScale / scale, targetScale / scale, x, y);
                setImageMatrix(scaleMatrix);
                isAutoScaling = false;
            }
        }
    }
}
