/*
 * Toggles a ZoomImageView between its mid and initial scale on double tap, by posting the view's
 * own AutoScaleRunnable centered on the tap point. The view's isAutoScaling flag is shared state
 * that blocks new double taps while it stays set.
 */
package app.span;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.steven.spanntextview.imagespan.ZoomImageView;

/**
 * 双击手势监听器，用于识别用户是否进行了双击操作
 *
 */
public class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * 缩放图片控件
     */
    public final ZoomImageView view;


    public ZoomGestureListener(ZoomImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // While view.isAutoScaling is set, double taps are consumed without posting another
        // AutoScaleRunnable.
        if (view.isAutoScaling) {
            return true;
        }
        //获取第一个触摸点的x、y
        final float x = e.getX();
        final float y = e.getY();
        //自动缩放、延时16ms执行
        if (view.getCurrentScale() < view.midScale) {
            view.postDelayed(view.new AutoScaleRunnable(view.midScale, x, y), 16);
            view.isAutoScaling = true;
        } else {
            view.postDelayed(view.new AutoScaleRunnable(view.initScale, x, y), 16);
            view.isAutoScaling = true;
        }
        // Double taps are always consumed, so they never reach other gesture handling.
        return true;
    }

}
