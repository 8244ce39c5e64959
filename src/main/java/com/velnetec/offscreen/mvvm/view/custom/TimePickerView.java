/*
 * Draws a list of labels as a vertical wheel centred on the selected index, with two lines framing
 * the middle row. During a drag, offset follows the finger and selected shifts whenever offset
 * passes half a row. On release, offset snaps back to zero and the listener is called if the
 * selection changed since the press. setData and setSelected keep selected inside the list, so
 * onDraw and the listener can index data.
 */
package com.velnetec.offscreen.mvvm.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of labels, five rows high, with the selected label in the middle. Dragging moves the
 * wheel a row at a time and stops at the first and last label; on release the listener gets the
 * selected label.
 */
public class TimePickerView extends View {
    private static final int VISIBLE_ROWS = 5;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> data = new ArrayList<>();
    private int selected;
    private int selectedAtDown;
    /**
     * The pixel shift of the labels from their resting rows, held between minus and plus half a
     * row during a drag.
     */
    private float offset;
    private float lastY;
    private OnSelectListener listener;

    public interface OnSelectListener {
        void onSelect(String text);
    }

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setData(List<String> data) {
        this.data = data;
        setSelected(selected);
    }

    public void setSelected(int index) {
        // On an empty list the bounds cross: min gives -1 and max lifts it to 0, so selected is 0
        // even though there is no label to read.
        selected = Math.max(0, Math.min(index, data.size() - 1));
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        // For example, a 250 px tall view has 50 px rows.
        return (float) getHeight() / VISIBLE_ROWS;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                selectedAtDown = selected;
                // Consuming the press is what lets the view receive the move and up events that
                // follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                float row = rowHeight();
                // Dragging up past half a row brings the next label into the middle, down the one before.
                while (offset < -row / 2 && selected < data.size() - 1) {
                    selected++;
                    offset += row;
                }
                while (offset > row / 2 && selected > 0) {
                    selected--;
                    offset -= row;
                }
                // At the first or last label the loops cannot step, so this clamp stops the wheel.
                // For example, with 50 px rows an 80 px drag up from the middle steps two labels
                // and leaves offset at 20.
                offset = Math.max(-row / 2, Math.min(offset, row / 2));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                // The listener hears only a real change, so a drag that ends on its starting label
                // stays silent.
                if (selected != selectedAtDown && listener != null && !data.isEmpty()) {
                    listener.onSelect(data.get(selected));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, linePaint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, linePaint);
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + (i - selected) * row + offset;
            float distance = Math.abs(y - centerY) / row;
            // Labels more than 3.5 rows from the middle would lie outside the view, so they are
            // skipped.
            if (distance > VISIBLE_ROWS / 2f + 1) continue;
            // The middle label is largest and darkest; the others shrink and fade with distance.
            textPaint.setTextSize(row * (0.6f - 0.1f * Math.min(distance, 2f)));
            // Alpha is 255 in the middle, 170 one row away, 85 two rows away, and never below 51.
            textPaint.setColor(Color.argb((int) (255 * Math.max(0.2f, 1f - distance / 3f)), 33, 33, 33));
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Ascent is negative and descent positive, so shifting by half their sum centres the
            // glyphs on y.
            canvas.drawText(data.get(i), centerX, y - (metrics.ascent + metrics.descent) / 2, textPaint);
        }
    }
}
