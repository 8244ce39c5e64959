/*
 * Lets the user pick a daily time limit as hours and minutes plus two checkbox flags, and hands
 * back an updated DayLimit. A caller builds it with a Fragment, calls loadDayLimit and optionally
 * setTitle, setContent and the two listeners, then calls showDialog; onCreateView reads those
 * fields to fill the wheels and checkboxes. The wheel and checkbox listeners write into
 * timeLimitHour, timeLimitMinute, includeWhite and denyChange. The OK button folds these into the
 * stored DayLimit, in seconds, before calling the confirm listener, while Cancel only notifies and
 * closes.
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
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.velnetec.offscreen.mvvm.model.db.DayLimit
import com.velnetec.offscreen.mvvm.view.custom.TimePickerView

class DayLimitTimeDialog : DialogFragment {
    interface OnDayLimitConfirmListener {
        fun onConfirm(dayLimit: DayLimit)
    }

    private var fragment: Fragment? = null

    private var okListener: OnDayLimitConfirmListener? = null
    private var cancelListener: CancelListener? = null
    private var denyChange = false
    private var includeWhite = false
    lateinit private var rootView: View
    /**
     * Set only by loadDayLimit, which must run before the view is created; a dialog without it
     * closes in onCreateView.
     */
    lateinit private var dayLimit: DayLimit
    private var title: String = ""
    private var content = ""

    /**
     * Picker state; 23:59 holds only until loadDayLimit replaces it from the stored limit.
     */
    private var timeLimitHour: Int = 23
    private var timeLimitMinute: Int = 59

    constructor() : super() {}

    constructor(fragment: Fragment) : this() {
        this.fragment = fragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Transparent window background, so only the inflated layout's own background shows.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Recreated by the system (a rotation), the dialog has lost its DayLimit and listeners: it
        // closes, and the user opens it again.
        if (!::dayLimit.isInitialized) {
            dismiss()
            return null
        }
        rootView = inflater.inflate(R.layout.dialog_home_day_limit_time, container, false)


        val titleTextView = rootView.findViewById(R.id.tv_dialog_home_all_time_title) as TextView
        titleTextView.text = title
        val contentTextView = rootView.findViewById(R.id.tv_dialog_home_all_time_content) as TextView
        contentTextView.text = content
        // Hour labels are zero-padded, so index i holds the text for i (7 gives "07"); setSelected
        // below relies on index equalling value.
        val hours = ArrayList<String>()
        for (i in 0.rangeTo(23)) {
            if (i < 10) {
                hours.add("0" + i)
            } else {
                hours.add(i.toString())

            }
        }
        val minutes = ArrayList<String>()
        for (i in 0.rangeTo(59)) {
            if (i < 10) {
                minutes.add("0" + i)
            } else {
                minutes.add(i.toString())
            }
        }
        rootView.findViewById<TimePickerView>(R.id.tpv_lock_fast_hour).setData(hours)
        rootView.findViewById<TimePickerView>(R.id.tpv_lock_fast_minute).setData(minutes)
        // Selects by index, and since list position equals the number, hour 8 picks "08".
        rootView.findViewById<TimePickerView>(R.id.tpv_lock_fast_hour).setSelected(timeLimitHour)
        rootView.findViewById<TimePickerView>(R.id.tpv_lock_fast_minute).setSelected(timeLimitMinute)
        rootView.findViewById<TimePickerView>(R.id
                .tpv_lock_fast_hour).setOnSelectListener(object : TimePickerView.OnSelectListener {
            // Labels parse back to numbers ("08".toInt() is 8); only this callback changes the
            // field, so an untouched wheel keeps the loaded value.
            override fun onSelect(text: String?) {
                timeLimitHour = text!!.toInt()
            }
        })
        rootView.findViewById<TimePickerView>(R.id
                .tpv_lock_fast_minute).setOnSelectListener(object : TimePickerView.OnSelectListener {
            override fun onSelect(text: String?) {
                timeLimitMinute = text!!.toInt()
            }
        })
        val includeWhiteCheckBox = rootView.findViewById(R.id.cb_monitor_if_include_white) as CheckBox
        // Checked state is set before the change listeners are attached, so these calls do not
        // fire them; the fields already hold the same values from loadDayLimit.
        includeWhiteCheckBox.isChecked = dayLimit.isIncludeWhite
        val denyChangeCheckBox = rootView.findViewById(R.id.cb_monitor_if_deny_change) as CheckBox
        denyChangeCheckBox.isChecked = dayLimit.isDenyChange
        val includeWhiteCb = rootView.findViewById(R.id.cb_monitor_if_include_white) as CheckBox
        includeWhiteCb.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                includeWhite = isChecked
            }
        })
        val denyChangeCb = rootView.findViewById(R.id.cb_monitor_if_deny_change) as CheckBox
        denyChangeCb.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                denyChange = isChecked
            }
        })
        val ok = rootView.findViewById(R.id.tv_dialog_home_all_time_ok) as TextView
        ok.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // With no OK listener the DayLimit is left as it is and the dialog just closes.
                okListener?.let {
                    // Stored in seconds: 1 h 30 min gives 1 * 3600 + 30 * 60 = 5400.
                    dayLimit.allDayLimit = timeLimitHour * 60L * 60L + timeLimitMinute.toLong() * 60L
                    dayLimit.isDenyChange = denyChange
                    dayLimit.isIncludeWhite = includeWhite
                    it.onConfirm(dayLimit)

                }
                dismiss()
            }
        })
        val cancel = rootView.findViewById(R.id.tv_dialog_home_all_time_cancel) as TextView
        cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                cancelListener?.onclick()
                dismiss()
            }
        })
        return rootView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", title)
        outState.putString("content", content)
        outState.putInt("timeLimitHour", timeLimitHour)
        outState.putInt("timeLimitMinute", timeLimitMinute)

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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Title and content are read only in onCreateView, so they must be set before showDialog.
     */
    public fun setContent(arg: String) {
        content = arg
    }

    /**
     * Turns the stored seconds into the picker's hour and minute. -1 maps to 8:00 (480 minutes).
     * Values up to 23:59 are cut to whole minutes, so 5430 s is 90 min and shows 1:30. Anything
     * longer is clamped, so 90000 s is 1500 min and shows 23:59.
     */
    public fun loadDayLimit(dayLimit: DayLimit) {
        this.dayLimit = dayLimit.copy()
        val m = if (dayLimit.allDayLimit == -1L) 8 * 60
        else if (dayLimit.allDayLimit / 60 <= 23 * 60 + 59) dayLimit.allDayLimit.toInt() / 60
        else 23 * 60 + 59
        timeLimitHour = m / 60
        timeLimitMinute = m % 60
        // Seeds the flags so that confirming without touching a checkbox writes back the loaded
        // values.
        denyChange = dayLimit.isDenyChange
        includeWhite = dayLimit.isIncludeWhite
    }

    public fun setCancelListener(cancelListener: CancelListener) {
        this.cancelListener = cancelListener
    }

    public fun setOkListener(okListener: OnDayLimitConfirmListener) {
        this.okListener = okListener
    }

    public fun setTitle(arg: String) {
        title = arg
    }

    public fun showDialog() {
        // Works only when built with the Fragment constructor; with the no-argument one, fragment
        // is null and this throws.
        super.show(fragment!!.requireFragmentManager(), "NormalDialog")
    }


}
