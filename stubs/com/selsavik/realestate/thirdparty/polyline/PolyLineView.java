/*
 * Stand-in for outside code: a line-chart View the app used from a third-party source that no
 * package registry serves. Written here from its callers (StudyReportAct): the members they call,
 * doing the real work of drawing the chart.
 */
package com.selsavik.realestate.thirdparty.polyline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * Draws setData's values (key = x slot, value = y slot) as a polyline over the setXItem labels
 * along the bottom and the setYItem labels up the left side, in the setLineColor colour.
 */
public class PolyLineView extends View {
    private String[] xItems = new String[0];
    private String[] yItems = new String[0];
    private HashMap<Integer, Integer> data = new HashMap<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;

    public PolyLineView(Context context) {
        this(context, null);
    }

    public PolyLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.GRAY);
        dp = getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(2 * dp);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(10 * dp);
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setXItem(String[] items) {
        xItems = items;
        invalidate();
    }

    public void setYItem(String[] items) {
        yItems = items;
        invalidate();
    }

    public void setData(HashMap<Integer, Integer> values) {
        data = values;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = 40 * dp, bottom = getHeight() - 20 * dp;
        float xStep = xItems.length > 1 ? (getWidth() - left - 16 * dp) / (xItems.length - 1) : 0f;
        float yStep = yItems.length > 1 ? (bottom - 10 * dp) / (yItems.length - 1) : 0f;
        for (int i = 0; i < yItems.length; i++) {
            canvas.drawText(yItems[i], 4 * dp, bottom - i * yStep + 4 * dp, textPaint);
        }
        for (int i = 0; i < xItems.length; i++) {
            canvas.drawText(xItems[i], left + i * xStep - 3 * dp, getHeight() - 4 * dp, textPaint);
        }
        Float lastX = null, lastY = null;
        for (int i = 0; i < xItems.length; i++) {
            Integer value = data.get(i);
            if (value == null)
                continue;
            float x = left + i * xStep, y = bottom - value * yStep;
            canvas.drawCircle(x, y, 3 * dp, linePaint);
            if (lastX != null)
                canvas.drawLine(lastX, lastY, x, y, linePaint);
            lastX = x;
            lastY = y;
        }
    }
}
