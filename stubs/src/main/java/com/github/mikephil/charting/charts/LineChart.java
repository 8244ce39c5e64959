// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves:
// a chart that draws the lines it is given over a shared x and y range, with a legend on top,
// the x axis at the bottom and each axis's labels where they are turned on.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean touchEnabled = true;
    private float phaseX = 1f;
    private float minX, maxX, minY, maxY;
    private float left, top, right, bottom;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * Touches reach only View's own handling, so there is no dragging, zooming or tap
     * highlighting, all of which MPAndroidChart's line chart turns on by default.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled && super.onTouchEvent(event);
    }

    /** Reveals the lines from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float px(float x) {
        return maxX == minX ? left : left + (x - minX) / (maxX - minX) * (right - left);
    }

    private float py(float y) {
        return bottom - (y - minY) / (maxY - minY) * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textHeight = textPaint.getTextSize();
        left = getPaddingLeft() + textHeight * (axisLeft.isDrawLabelsEnabled() ? 3 : 1);
        right = getWidth() - getPaddingRight() - textHeight * (axisRight.isDrawLabelsEnabled() ? 3 : 1);
        top = getPaddingTop() + textHeight * 3;
        bottom = getHeight() - getPaddingBottom() - textHeight * 2;
        // With no data nothing is drawn at all, where MPAndroidChart shows its no-data text
        // instead.
        if (data == null || !findRange()) return;

        // The legend is drawn along the top, while MPAndroidChart's legend defaults to the bottom
        // left.
        drawLegend(canvas, textHeight);
        drawXAxis(canvas, textHeight);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        drawYLabels(canvas, axisLeft, left - textHeight / 2);
        textPaint.setTextAlign(Paint.Align.LEFT);
        drawYLabels(canvas, axisRight, right + textHeight / 2);
        if (!description.getText().isEmpty()) {
            textPaint.setColor(description.getTextColor());
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), right, getHeight() - getPaddingBottom(), textPaint);
        }

        canvas.save();
        canvas.clipRect(0, 0, left + (right - left) * phaseX + textHeight, getHeight());
        for (ILineDataSet set : data.getDataSets()) drawLine(canvas, set, textHeight);
        canvas.restore();
    }

    /** The x and y range over every point; y always takes in 0. False when there are no points. */
    private boolean findRange() {
        boolean any = false;
        minY = 0;
        maxY = 0;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = any ? Math.min(minX, e.getX()) : e.getX();
                maxX = any ? Math.max(maxX, e.getX()) : e.getX();
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
                any = true;
            }
        }
        if (maxY == minY) maxY = minY + 1;
        return any;
    }

    private void drawLegend(Canvas canvas, float textHeight) {
        float x = left;
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (ILineDataSet set : data.getDataSets()) {
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(set.getColor());
            canvas.drawRect(x, textHeight * 0.5f, x + textHeight, textHeight * 1.5f, linePaint);
            x += textHeight * 1.5f;
            canvas.drawText(set.getLabel(), x, textHeight * 1.4f, textPaint);
            x += textPaint.measureText(set.getLabel()) + textHeight;
        }
    }

    private void drawXAxis(Canvas canvas, float textHeight) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1);
        linePaint.setColor(xAxis.getAxisLineColor());
        canvas.drawLine(left, bottom, right, bottom, linePaint);
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int x = (int) Math.ceil(minX); x <= maxX; x++) {
            if (xAxis.isDrawGridLinesEnabled()) canvas.drawLine(px(x), top, px(x), bottom, linePaint);
            if (xAxis.isDrawLabelsEnabled()) {
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), px(x), bottom + textHeight * 1.5f, textPaint);
            }
        }
    }

    /**
     * Only the lowest and highest values get labels, where MPAndroidChart spreads a default of six
     * labels along a y axis.
     */
    private void drawYLabels(Canvas canvas, YAxis axis, float x) {
        if (!axis.isDrawLabelsEnabled()) return;
        textPaint.setColor(axis.getTextColor());
        canvas.drawText(axis.getValueFormatter().getFormattedValue(maxY), x, top, textPaint);
        canvas.drawText(axis.getValueFormatter().getFormattedValue(minY), x, bottom, textPaint);
    }

    private void drawLine(Canvas canvas, ILineDataSet set, float textHeight) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) return;
        Path path = new Path();
        for (int i = 0; i < entries.size(); i++) {
            float x = px(entries.get(i).getX());
            float y = py(entries.get(i).getY());
            if (i == 0) {
                path.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float prevX = px(entries.get(i - 1).getX());
                float prevY = py(entries.get(i - 1).getY());
                float midX = (prevX + x) / 2;
                path.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
        linePaint.setColor(set.getColor());
        canvas.drawPath(path, linePaint);

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(set.getValueTextColor());
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(set.getCircleColor());
        for (Entry e : entries) {
            if (set.isDrawCirclesEnabled()) canvas.drawCircle(px(e.getX()), py(e.getY()), textHeight / 3, linePaint);
            if (set.isDrawValuesEnabled()) {
                canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), px(e.getX()), py(e.getY()) - textHeight / 2, textPaint);
            }
        }
    }
}
