/*
 * The Builder collects a target view, a text and options, and show posts a TapTargetView spotlight
 * onto that view after the delay. Setters for options TapTargetView does not have only return the
 * builder. Alignment and gravity pick the target and the radius through when. The SP flag under
 * usageId is checked before posting and is written only when the user closes the guide.
 */
package com.velnetec.offscreen

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import kotlin.math.min

/** Where the spotlight sits on its view. */
enum class DialogAlignment { CENTER }

/** How large the spotlight is: MINIMUM fits the shorter side of the view. */
enum class DialogGravity { MINIMUM }

/** The spotlight's shape. TapTargetView draws every spotlight as a circle. */
enum class DialogShape { RECTANGLE }

/** Told the guide's usage id when the user closes the guide. */
fun interface DialogInputListener {
    fun onCallback(input: String)
}

/**
 * A one-time guide: it dims the screen, lights up one view and shows a text beside it (drawn by
 * TapTargetView). Closing it by a tap stores true under its usage id in SP, and a guide whose id is
 * already stored is not shown again.
 */
class Dialogs {
    class Builder(private val activity: Activity) {
        private var alignment = DialogAlignment.CENTER
        private var gravity = DialogGravity.MINIMUM
        private var delayMillis = 0
        private var performClick = false
        private var infoText = ""
        private var target: View? = null
        private var usageId = ""
        private var listener: DialogInputListener? = null

        /** TapTargetView always pulses its spotlight. */
        fun enableDotAnimation(enable: Boolean) = this

        /** TapTargetView draws no icon beside the text. */
        fun enableIcon(enable: Boolean) = this

        fun setFocusGravity(alignment: DialogAlignment) = apply { this.alignment = alignment }

        fun setFocusType(gravity: DialogGravity) = apply { this.gravity = gravity }

        fun setDelayMillis(delayMillis: Int) = apply { this.delayMillis = delayMillis }

        /** TapTargetView always draws a circle. */
        fun setShape(shape: DialogShape) = this

        /** TapTargetView always fades in and out. */
        fun enableFadeAnimation(enable: Boolean) = this

        /** Whether a tap on the spotlight also clicks the view under it. */
        fun performClick(performClick: Boolean) = apply { this.performClick = performClick }

        fun setInfoText(infoText: String) = apply { this.infoText = infoText }

        fun setTarget(target: View) = apply { this.target = target }

        fun setUsageId(usageId: String) = apply { this.usageId = usageId }

        fun setListener(listener: DialogInputListener) = apply { this.listener = listener }

        fun show() {
            // Without a target, show does nothing.
            val view = target ?: return
            // Checked when show is called, before the delay starts.
            if (SPUtils.getInstance().getBoolean(usageId, false)) return
            // The view's width and height are read inside this runnable, after delayMillis, not
            // when show is called.
            view.postDelayed({
                val tapTarget = when (alignment) {
                    DialogAlignment.CENTER -> TapTarget.forView(view, infoText)
                }
                val density = view.resources.displayMetrics.density
                val radius = when (gravity) {
                    // For example, a view 300 by 120 pixels gives a radius of 60 pixels.
                    DialogGravity.MINIMUM -> min(view.width, view.height) / 2
                }
                // targetRadius takes dp, so the pixels are divided by density: 60 px at density
                // 3.0 gives 20 dp. cancelable lets a tap outside the spotlight close the guide.
                TapTargetView.showFor(activity, tapTarget.targetRadius((radius / density).toInt()).cancelable(true),
                    object : TapTargetView.Listener() {
                        override fun onTargetClick(tapTargetView: TapTargetView) {
                            // super dismisses the guide as user-initiated, which leads to
                            // onTargetDismissed with userInitiated true.
                            super.onTargetClick(tapTargetView)
                            if (performClick) view.performClick()
                        }

                        override fun onTargetDismissed(tapTargetView: TapTargetView, userInitiated: Boolean) {
                            // A dismissal the user did not cause leaves the flag unset, so the
                            // guide can show again.
                            if (!userInitiated) return
                            // Stored before the callback, so the listener already sees the guide
                            // marked as done.
                            SPUtils.getInstance().put(usageId, true)
                            listener?.onCallback(usageId)
                        }
                    })
            }, delayMillis.toLong())
        }
    }
}
