/*
 * Draws a grey full ring, a blue arc over it sized by progress, and the whole percent as text.
 * Setting progress clamps the value and redraws, so an animation only has to set values.
 */
package com.velnetec.offscreen.mvvm.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * A ring filled clockwise from the top by progress percent (0 to 100), with the percent written in
 * the middle; ObjectAnimator drives "progress".
 */
class CirclePercentView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val stroke = 6 * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        color = Color.rgb(224, 224, 224)
    }
    /**
     * Copying trackPaint inherits its stroke style and width, so the arc lines up with the ring.
     */
    private val arcPaint = Paint(trackPaint).apply {
        color = Color.rgb(30, 136, 229)
        strokeCap = Paint.Cap.ROUND
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(33, 33, 33)
        textAlign = Paint.Align.CENTER
    }

    var progress = 0f
        set(value) {
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        // A stroke spreads half its width on each side of the path, so subtracting a whole stroke
        // leaves a half-stroke margin. For example, a 200 by 100 px view at density 2 gives stroke
        // 12 and radius 38.
        val radius = min(width, height) / 2f - stroke
        val box = RectF(width / 2f - radius, height / 2f - radius, width / 2f + radius, height / 2f + radius)
        canvas.drawArc(box, 0f, 360f, false, trackPaint)
        // A start angle of -90 is twelve o'clock, so progress 25 sweeps 90 degrees to three
        // o'clock.
        canvas.drawArc(box, -90f, progress * 3.6f, false, arcPaint)
        textPaint.textSize = radius / 2
        canvas.drawText("${progress.toInt()}%", width / 2f, height / 2f + textPaint.textSize / 3, textPaint)
    }
}
