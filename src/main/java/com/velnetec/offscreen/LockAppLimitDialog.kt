/*
 * Shows a dialog where the user picks an hour and minute for one WhiteApp on two wheel pickers, or
 * removes its limit or its entry. The host builds it with the Fragment constructor, calls
 * setWhiteApp and any listener setters, then showDialog. onCreateView seeds the pickers from the
 * hour and minute fields, and picker selections write back into those fields. Each of the three
 * buttons calls its listener if one is set, then dismisses; OK reports the choice as total
 * minutes.
 */
package com.velnetec.offscreen

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.velnetec.offscreen.mvvm.model.db.WhiteApp
import com.velnetec.offscreen.mvvm.view.custom.TimePickerView
import com.velnetec.offscreen.utils.getAppName

class LockAppLimitDialog() : DialogFragment() {
    private lateinit var whiteApp: WhiteApp
    private lateinit var rootView: View
    private var deleteLimitListener: OnDeleteLimitListener? = null
    private var deleteWhiteListener: OnDeleteWhiteListener? = null
    private var confirmListener: OnConfirmListener? = null

    /**
     * These fields hold the current picker selection and start at 23:59, which OK reports as 1439
     * minutes.
     */
    private var hour = 23
    private var minute = 59

    // Host fragment whose fragment manager shows this dialog
    private var fragment: Fragment? = null

    /**
     * Called by the delete-limit button before the dialog closes; it carries no arguments, so the
     * host must already know which app this is.
     */
    interface OnDeleteLimitListener {
        fun onclick()
    }

    /**
     * Called by the delete-white button before the dialog closes, with no arguments, like the
     * limit listener.
     */
    interface OnDeleteWhiteListener {
        fun onclick()
    }

    interface OnConfirmListener {
        // time is given in minutes
        fun onConfirm(time: Int)
    }

    fun setOnDeleteLimitListener(listener: OnDeleteLimitListener) {
        deleteLimitListener = listener
    }

    fun setOnDeleteWhiteListener(listener: OnDeleteWhiteListener) {
        deleteWhiteListener = listener
    }

    fun setOnConfirmListener(listener: OnConfirmListener) {
        confirmListener = listener
    }

    /**
     * Must be called before the dialog is shown, or onCreateView closes it. A maxLen of
     * -1 keeps the 23:59 default; otherwise minutes are split, so 95 gives hour 1 and minute 35.
     */
    fun setWhiteApp(app: WhiteApp) {
        whiteApp = app
        if (whiteApp.maxLen != -1) {
            hour = whiteApp.maxLen / 60
            minute = whiteApp.maxLen % 60
        }
    }

    @SuppressLint("ValidFragment")
    constructor(fragment: Fragment) : this() {
        this.fragment = fragment
    }

    fun showDialog() {
        // The no-argument constructor leaves fragment null, so this call throws unless the
        // Fragment constructor was used.
        super.show(fragment!!.requireFragmentManager(), "LockAppLimitDialog")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Clears the window's default background so only what the inflated layout draws is
        // visible.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Recreated by the system (a rotation), the dialog has lost its app and listeners: it
        // closes, and the user opens it again.
        if (!::whiteApp.isInitialized) {
            dismiss()
            return null
        }
        rootView = inflater.inflate(R.layout.dialog_lock_app_limit_time, container, false)
        val tvTitle = rootView.findViewById<TextView>(R.id.tv_dialog_home_app_title)
        tvTitle.text = getAppName(whiteApp.pkg)
        val hours: MutableList<String> = ArrayList()
        // The labels are two digits, "00" to "23", and the list starts at 0, so a list index
        // equals its hour value; setSelected(hour) therefore lands on the matching label.
        for (i in 0..23) {
            if (i < 10) {
                hours.add("0$i")
            } else {
                hours.add(i.toString())
            }
        }
        val minutes: MutableList<String> = ArrayList()
        // Minutes follow the same rule: index 7 holds "07", which matches minute 7.
        for (i in 0..59) {
            if (i < 10) {
                minutes.add("0$i")
            } else {
                minutes.add(i.toString())
            }
        }
        rootView.findViewById<TimePickerView>(R.id.tpv_lock_fast_hour).setData(hours)
        rootView.findViewById<TimePickerView>(R.id.tpv_lock_fast_minute).setData(minutes)
        rootView.findViewById<TimePickerView>(R.id.tpv_lock_fast_hour).setSelected(hour)
        rootView.findViewById<TimePickerView>(R.id.tpv_lock_fast_minute).setSelected(minute)
        rootView.findViewById<TimePickerView>(R.id.tpv_lock_fast_hour).setOnSelectListener(object :
            TimePickerView.OnSelectListener {
            override fun onSelect(text: String?) {
                // The selected label is parsed back to a number, so "07" becomes 7; a null text
                // throws here.
                hour = text!!.toInt()
            }
        })
        rootView.findViewById<TimePickerView>(R.id.tpv_lock_fast_minute).setOnSelectListener(object :
            TimePickerView.OnSelectListener {
            override fun onSelect(text: String?) {
                minute = text!!.toInt()
            }
        })
        rootView.findViewById<MaterialButton>(R.id.btn_delete_white).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                if (deleteWhiteListener != null) {
                    deleteWhiteListener!!.onclick()
                }
                // The dialog closes whether or not a listener is set, so the button still works
                // with none attached.
                this@LockAppLimitDialog.dismiss()
            }
        })
        rootView.findViewById<MaterialButton>(R.id.btn_delete_limit_time).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                if (deleteLimitListener != null) {
                    deleteLimitListener!!.onclick()
                }
                this@LockAppLimitDialog.dismiss()
            }
        })
        rootView.findViewById<MaterialButton>(R.id.btn_ok).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (confirmListener != null) {
                    // For example, 2 hours and 5 minutes is reported as 125.
                    confirmListener!!.onConfirm(hour * 60 + minute)
                }
                this@LockAppLimitDialog.dismiss()
            }
        })
        return rootView
    }

    override fun onStart() {
        val layoutParams = dialog!!.window!!.attributes
        val dm = resources.displayMetrics
        // The dialog is set to 80% of the screen width, so a 1080 px wide display gives 864 px;
        // the attributes are assigned back to the window so the new width takes effect.
        layoutParams.width = (dm.widthPixels * 0.8f).toInt()
        dialog!!.window!!.attributes = layoutParams
        super.onStart()
    }

    /**
     * This override only calls the superclass and adds no behaviour of its own.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
