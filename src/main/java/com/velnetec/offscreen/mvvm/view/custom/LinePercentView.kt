/*
 * Draws a grey rounded track across the whole view with a blue rounded bar over it; the progress
 * setter clamps the value and redraws.
 */
package com.velnetec.offscreen.mvvm.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A bar filled from the left by progress percent (0 to 100); ObjectAnimator drives "progress".
 */
class LinePercentView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(224, 224, 224) }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(30, 136, 229) }

    var progress = 0f
        set(value) {
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        // A corner radius of half the height makes both ends fully round.
        val radius = height / 2f
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, trackPaint)
        // The fill width scales with progress: width 300 and progress 40 give a 120 px bar, and
        // progress 0 gives an empty one.
        canvas.drawRoundRect(0f, 0f, width * progress / 100f, height.toFloat(), radius, radius, fillPaint)
    }
}
