/*
 * Stores the title, message, gravity and up to three labelled actions in fields, then show
 * attaches the dialog through the manager taken from its constructor. onCreateDialog builds an
 * AlertDialog from those fields, and onStart aligns the message text. Each button slot holds its
 * label and action as a Pair, so a later setter for the same slot replaces the earlier one. A slot
 * left null gets no button.
 */
package com.velnetec.offscreen

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * A title, a message and up to three buttons, shown over the activity or fragment it was made
 * with. A button runs its listener and closes the dialog. The screens set it up under several
 * names for the same parts (setTitle/title/setTitleText, setConfirm/positive/..., show/showDialog).
 */
class MessageDialog() : DialogFragment() {
    /**
     * Set only by the two secondary constructors. The empty constructor, which the fragment
     * framework calls when it recreates a dialog, leaves this null and every other field at its
     * default.
     */
    private var manager: FragmentManager? = null
    private var titleText = ""
    private var messageText = ""
    private var messageGravity = Gravity.CENTER
    private var positive: Pair<String, () -> Unit>? = null
    private var negative: Pair<String, () -> Unit>? = null
    private var neutral: Pair<String, () -> Unit>? = null

    constructor(activity: Activity) : this() {
        // The cast throws ClassCastException for an Activity that is not a FragmentActivity.
        manager = (activity as FragmentActivity).supportFragmentManager
    }

    constructor(fragment: Fragment) : this() {
        // The child manager ties the dialog to this fragment's lifecycle.
        manager = fragment.childFragmentManager
    }

    fun setTitle(title: String) {
        titleText = title
    }

    fun setTitleText(title: String) = setTitle(title)

    fun title(title: String) = setTitle(title)

    fun setMessage(message: String) {
        messageText = message
    }

    fun message(message: String) = setMessage(message)

    fun setGravity(gravity: Int) {
        messageGravity = gravity
    }

    fun setPositiveButton(text: String, listener: ClickListener) {
        // The bound reference listener::onclick keeps the listener object alive as long as the
        // dialog.
        positive = text to listener::onclick
    }

    fun setConfirm(text: String, listener: ClickListener) = setPositiveButton(text, listener)

    fun positive(text: String, listener: ClickListener) = setPositiveButton(text, listener)

    fun setConfirmClickListener(listener: ClickListener) = setPositiveButton("确定", listener)

    fun setNegativeButton(text: String, listener: CancelListener) {
        negative = text to listener::onclick
    }

    fun setCancel(text: String, listener: CancelListener) = setNegativeButton(text, listener)

    fun setCancelClickListener(listener: CancelListener) = setNegativeButton("取消", listener)

    /**
     * Fills the same slot as setNegativeButton but takes a ClickListener; whichever is called last
     * wins.
     */
    fun negative(text: String, listener: ClickListener) {
        negative = text to listener::onclick
    }

    fun cancel(listener: ClickListener) = negative("取消", listener)

    fun setNeutralButton(listener: ClickListener) {
        // Only the action is chosen here; the label is always "知道了".
        neutral = "知道了" to listener::onclick
    }

    fun show() {
        show(manager!!, "MessageDialog")
    }

    fun showDialog() = show()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext()).setTitle(titleText).setMessage(messageText)
        // AlertDialog closes itself after a button's action runs, for all three kinds of button.
        positive?.let { (text, action) -> builder.setPositiveButton(text) { _, _ -> action() } }
        negative?.let { (text, action) -> builder.setNegativeButton(text) { _, _ -> action() } }
        neutral?.let { (text, action) -> builder.setNeutralButton(text) { _, _ -> action() } }
        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the message TextView exists only once the dialog has been shown,
        // which super.onStart does. In onCreateDialog it would not be found yet.
        dialog?.findViewById<TextView>(android.R.id.message)?.gravity = messageGravity
    }
}
