/*
 * Checks custom views by driving them directly: the time picker gets synthetic touch events, and
 * the percent views draw onto a Canvas that records drawing values instead of drawing. The picker
 * test records the values passed to the selection listener. The percent test collects the right
 * edge of each round rectangle and the sweep of each arc, so the expected lists show both the
 * track and the progress drawn on each pass.
 */
package com.velnetec.offscreen.mvvm.view.custom

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.SystemClock
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CustomViewsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Sends DOWN, MOVE and UP at x 50 with one timestamp, so the whole drag happens in a single
     * step from fromY to toY.
     */
    private fun TimePickerView.drag(fromY: Float, toY: Float) {
        val time = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to fromY, MotionEvent.ACTION_MOVE to toY, MotionEvent.ACTION_UP to toY)) {
            onTouchEvent(MotionEvent.obtain(time, time, action, 50f, y, 0))
        }
    }

    @Test
    fun pickerDragsARowAtATimeAndStopsAtTheEnds() {
        val picker = TimePickerView(context, null)
        // 24 values are shown in a view 250 px high.
        picker.layout(0, 0, 100, 250)
        picker.setData((0..23).map { "%02d".format(it) })
        picker.setSelected(5)
        val picked = mutableListOf<String>()
        picker.setOnSelectListener { picked += it }
        // Starting at "05", a 100 px drag upwards moves two rows, giving "07"; the listener
        // receives one value per drag.
        picker.drag(125f, 25f)
        // A 1100 px drag downwards would move 22 rows, beyond the first row, so the picker stops
        // at "00".
        picker.drag(125f, 1125f)
        assertEquals(listOf("07", "00"), picked)
    }

    @Test
    fun percentViewsDrawTheirProgressWithin0To100() {
        val fills = mutableListOf<Float>()
        val sweeps = mutableListOf<Float>()
        val canvas = object : Canvas() {
            override fun drawRoundRect(left: Float, top: Float, right: Float, bottom: Float, rx: Float, ry: Float, paint: Paint) {
                fills += right
            }

            override fun drawArc(oval: RectF, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: Paint) {
                sweeps += sweepAngle
            }
        }
        val line = LinePercentView(context, null).apply { layout(0, 0, 200, 10) }
        // Each draw records two round rectangles, the full track (200) and the fill. A progress of
        // 150 is held at 100, so the fill is also 200.
        line.progress = 150f
        line.draw(canvas)
        // 25 % of the 200 px width gives a fill ending at 50.
        line.progress = 25f
        line.draw(canvas)
        val circle = CirclePercentView(context, null).apply { layout(0, 0, 100, 100) }
        // The circle records the full 360° track and then 40 % of 360 = 144° for the progress.
        circle.progress = 40f
        circle.draw(canvas)
        assertEquals(listOf(200f, 200f, 200f, 50f), fills)
        assertEquals(listOf(360f, 144f), sweeps)
    }
}
