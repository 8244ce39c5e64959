/*
 * Asks for a line of text in a dialog and passes it to an OnTextConfirmListener when OK is pressed
 * with a non-empty field. It is shown from whichever of a Fragment or an activity it was built
 * with, and each constructor sets only one of the two fields. onStart widens the window to 80% of
 * the screen width.
 */
package com.velnetec.offscreen

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.button.MaterialButton

class EditTextDialog : DialogFragment {
    private var fragment: Fragment? = null
    private var activity: AppCompatActivity? = null
    lateinit private var rootView: View
    private var listener: OnTextConfirmListener? = null
    private var text: String = ""

    constructor() : super() {}

    constructor(fragment: Fragment) : this() {
        this.fragment = fragment
    }

    constructor(activity: AppCompatActivity) : this() {
        this.activity = activity
    }

    public fun setListener(listener: OnTextConfirmListener) {
        this.listener = listener
    }

    /**
     * Built with the no-argument constructor, neither host is set and nothing is shown.
     */
    fun showDialog() {
        if (fragment != null) {
            super.show(fragment!!.requireFragmentManager(), "TimeSelectDialog")
        }
        if (activity != null) {
            super.show(activity!!.supportFragmentManager, "TimeSelectDialog")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Transparent window background, so only the layout's own background shows.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        rootView = inflater.inflate(R.layout.dialog_edit_text, container, false)
        val ok = rootView.findViewById(R.id.btn_ok) as MaterialButton
        ok.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val str = requireView().findViewById<EditText>(R.id.et_dialog_edit_text).text
                // Empty input keeps the dialog open and shows a short toast; whitespace-only text
                // is not empty and passes.
                if (str.isEmpty()) {
                    ToastUtils.showShort("输入不能为空")
                    return
                }
                // Without a listener the text is dropped, but the dialog still closes.
                listener?.let {
                    it.onConfirm(requireView().findViewById<EditText>(R.id.et_dialog_edit_text).text.toString())
                }
                dismiss()
            }
        })
        return rootView
    }

    override fun onStart() {
        //设置对话框的宽度
        val p: WindowManager.LayoutParams = dialog!!.window!!.attributes
        val d: DisplayMetrics = resources.displayMetrics
        // The dialog takes 80% of the screen width, so a 1080 px wide screen gives 864 px.
        p.width = (d.widthPixels * 0.8f).toInt()
        dialog!!.window!!.attributes = p
        super.onStart()
    }

    interface OnTextConfirmListener {
        fun onConfirm(text: String)
    }

}
