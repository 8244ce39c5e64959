/*
 * Lets the user pick a time up to 23:59 on an hour wheel and a minute wheel and reports it as a
 * count of minutes. A caller sets the title, content, starting value through setTimeLimit and the
 * listeners, then calls showDialog. onCreateView applies all of these to freshly inflated views,
 * first restoring title, content, hour and minute from the bundle that onSaveInstanceState fills.
 * The wheels' select callbacks keep the hour and minute fields current, and the ok button combines
 * them into one number.
 */
package com.velnetec.offscreen

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.velnetec.offscreen.mvvm.view.custom.TimePickerView

class TimeLimitDialog() : DialogFragment() {

    /**
     * Starts at 23:59 until setTimeLimit or a wheel selection changes it.
     */
    private var timeLimitHour = 23
    private var timeLimitMinute = 59
    private var okListener: TimeSelectListener? = null
    private var cancelListener: CancelListener? = null
    private var title = ""
    private var content = ""
    private lateinit var rootView: View
    private var fragment: Fragment? = null

    fun setContent(content: String){
        this.content = content
    }

    fun setCancelListener(cancelListener: CancelListener) {
        this.cancelListener = cancelListener
    }

    constructor(fragment: Fragment) : this() {
        this.fragment = fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // On recreation the four saved keys replace whatever the setters held; each cast expects
        // the key to be present, as onSaveInstanceState writes it.
        savedInstanceState?.let { bundle ->
            title = bundle.get("title") as String
            content = bundle.get("content") as String
            timeLimitHour = bundle.get("timeLimitHour") as Int
            timeLimitMinute = bundle.get("timeLimitMinute") as Int
        }
        rootView = inflater.inflate(R.layout.dialog_home_white_app_time, container, false)
        // Title and content are copied to the views only here, so setTitle and setContent must be
        // called before showing to take effect.
        rootView.findViewById<TextView>(R.id.tv_dialog_home_all_time_title).also {
            it.text = title
        }
        rootView.findViewById<TextView>(R.id.tv_dialog_home_all_time_content).also {
            it.text = content
        }

        // Labels are zero-padded to two digits, so 7 becomes "07"; each label's index equals its
        // number, which lets setSelected take the hour or minute directly.
        val hours = ArrayList<String>()
        for (i in 0..23) {
            if (i < 10) hours.add("0" + i.toString()) else hours.add(i.toString())
        }
        val minutes = ArrayList<String>()
        for (i in 0..59) {
            if (i < 10) minutes.add("0" + i.toString()) else minutes.add(i.toString())
        }
        rootView.findViewById<TimePickerView>(R.id.tpv_lock_fast_hour).setData(hours)
        rootView.findViewById<TimePickerView>(R.id.tpv_lock_fast_minute).setData(minutes)
        rootView.findViewById<TimePickerView>(R.id.tpv_lock_fast_hour)
            .setSelected(timeLimitHour)
        rootView.findViewById<TimePickerView>(R.id.tpv_lock_fast_minute)
            .setSelected(timeLimitMinute)
        rootView.findViewById<TimePickerView>(R.id.tpv_lock_fast_hour).setOnSelectListener {
            // Parses the selected label back to a number, so "07" gives 7.
            timeLimitHour = it!!.toInt()
        }
        rootView.findViewById<TimePickerView>(R.id.tpv_lock_fast_minute).setOnSelectListener {
            timeLimitMinute = it!!.toInt()
        }
        rootView.findViewById<TextView>(R.id.tv_dialog_home_all_time_ok).setOnClickListener {
            okListener?.let {
                // Hour and minute combine into minutes since midnight, so 2:05 gives 2 * 60 + 5 =
                // 125.
                it.onTimeSelected(timeLimitHour * 60 + timeLimitMinute)
            }
            dismiss()
        }
        // Dismisses whether or not a cancel listener is set, as the ok button does.
        rootView.findViewById<TextView>(R.id.tv_dialog_home_all_time_cancel).setOnClickListener {
            cancelListener?.let{
                it.onclick()
            }
            dismiss()
        }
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
        val mWindow = dialog!!.window
        val localLayoutParams = mWindow!!.attributes
        // Sets the dialog to 75% of the screen width, for example 810 px on a 1080 px screen.
        localLayoutParams.width = (resources.displayMetrics.widthPixels * 0.75f).toInt()
        dialog!!.window!!.attributes = localLayoutParams

        super.onStart()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun setOkListener(okListener: TimeSelectListener) {
        this.okListener = okListener
    }

    fun setTimeLimit(minutes: Int) {
        // Capped at 23:59
        val minuteFinal = if (minutes > 1439) 1439 else minutes
        // Splits the count into hour and minute, so 125 gives 2 and 5, and 1500 is first lowered
        // to 1439, giving 23 and 59.
        timeLimitHour = minuteFinal / 60
        timeLimitMinute = minuteFinal % 60
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun showDialog() {
        // Needs the fragment constructor; the no-argument constructor leaves fragment null, and
        // the non-null assertion then throws.
        super.show(fragment!!.requireFragmentManager(), "NormalDialog")

    }




    /**
     * Receives minutes since midnight, from 0 to 1439 for values picked on the wheels.
     */
    interface TimeSelectListener {
        fun onTimeSelected(minutes: Int)
    }

}
