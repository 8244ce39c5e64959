/*
 * Edits one app's AppLimit in a dialog. It shows the app's name, an all-day or time-range choice,
 * start and end times, and a limit length, and each value can be changed through a nested
 * TimeLimitDialog. Every edit is written straight into the held appLimit object. OK and cancel
 * both pass that object to their listener and then close the dialog. Build it with the Fragment
 * constructor, call setAppLimit and the listeners, then call showDialog, because onCreateView
 * reads appLimit when the view is built.
 */
package com.velnetec.offscreen

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.velnetec.offscreen.mvvm.model.db.AppLimit
import com.velnetec.offscreen.utils.MyToastUtil
import com.velnetec.offscreen.utils.getAppName
import com.velnetec.offscreen.utils.secondToSimpleHm

class AppLimitTimeDialog : DialogFragment {
    /**
     * setAppLimit stores the caller's reference, so the pickers below change the caller's object
     * directly. The default instance is used only when setAppLimit is never called.
     */
    private var appLimit: AppLimit = AppLimit()
    private var okListener: OkListener? = null
    private var cancelListener: CancelListener? = null

    fun setAppLimit(appLimit: AppLimit) {
        this.appLimit = appLimit
    }

    fun setCancelListener(cancelListener: CancelListener) {
        this.cancelListener = cancelListener
    }

    fun setOkListener(okListener: OkListener) {
        this.okListener = okListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {


        // A transparent window background lets the inflated layout's own background set the
        // visible shape.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //绑定XML
        rootView = inflater.inflate(R.layout.dialog_home_app_limit_time, container, false)
        val textView: TextView = rootView.findViewById(R.id.tv_dialog_home_app_title)
        // 根据包名获取应用名称
        textView.text = appLimit.appPkg.getAppName()

        // The radio selection and the time-range section follow ifAllDay: all-day hides the
        // start/end section, and otherwise it is shown.
        if(appLimit.ifAllDay){
            rootView.findViewById<RadioGroup>(R.id.rg_feedback).check(R.id.rb_all_day)
            val clAllDay: ConstraintLayout = rootView.findViewById(R.id.cl_dialog_app_limit_timerange)
            clAllDay.visibility = View.GONE

        }else{
            rootView.findViewById<RadioGroup>(R.id.rg_feedback).check(R.id.rb_not_all_day)
            val clAllDay: ConstraintLayout = rootView.findViewById(R.id.cl_dialog_app_limit_timerange)
            clAllDay.visibility = View.VISIBLE
        }

        val timeText = rootView.findViewById<TextView>(R.id.tv_dialog_app_limit_start_time)
        // startTime and endTime hold seconds, and secondToSimpleHm turns them into the shown text.
        timeText.text = appLimit.startTime.secondToSimpleHm().toString()

        val lastTimeText: TextView = rootView.findViewById(R.id.tv_dialog_app_limit_end_time)
        lastTimeText.text = appLimit.endTime.secondToSimpleHm().toString()

        val limitTimeText: TextView = rootView.findViewById(R.id.tv_limit_range)
        // limitLength holds seconds split into hours and minutes, for example 5400 becomes 1 小时 30
        // 分钟.
        limitTimeText.text = "" + appLimit.limitLength / 3600 + " 小时 " +
                (appLimit.limitLength % 3600) / 60 + " 分钟"

        //全天和部分时间选择监听
        rootView.findViewById<RadioGroup>(R.id.rg_feedback).setOnCheckedChangeListener { _, checkedId ->

             when(checkedId){
                 R.id.rb_all_day ->{
                     appLimit.ifAllDay = true
                     val clAllDay: ConstraintLayout = rootView.findViewById(R.id.cl_dialog_app_limit_timerange)
                     clAllDay.visibility = View.GONE
                 }

                 R.id.rb_not_all_day ->{
                     appLimit.ifAllDay = false
                     val clAllDay: ConstraintLayout = rootView.findViewById(R.id.cl_dialog_app_limit_timerange)
                     clAllDay.visibility = View.VISIBLE
                 }
             }
        }

        //开始时间选择事件
        rootView.findViewById<TextView>(R.id.tv_dialog_app_limit_start_time).setOnClickListener {
            val timeLimit = TimeLimitDialog(this)
            timeLimit.setOkListener(object : TimeLimitDialog.TimeSelectListener{
                override fun onTimeSelected(time: Int) {
                    // The picker returns minutes, which are stored as seconds, for example 510
                    // minutes becomes 30600.
                    val startTime = time * 60
                    appLimit.startTime = startTime.toLong()
                    val text: TextView = rootView.findViewById(R.id.tv_dialog_app_limit_start_time)
                    text.text = startTime.toLong().secondToSimpleHm().toString()
                }
            })
            timeLimit.setTitle("时间设置")
            timeLimit.setContent("请选择从几点开始监督。")
            // The stored seconds are divided back into minutes to preselect the picker.
            timeLimit.setTimeLimit((appLimit.startTime/60).toInt())
            timeLimit.showDialog()
        }

        //结束时间选择事件
        rootView.findViewById<TextView>(R.id.tv_dialog_app_limit_end_time).setOnClickListener {
            val timeLimit = TimeLimitDialog(this)
            timeLimit.setOkListener(object : TimeLimitDialog.TimeSelectListener{
                override fun onTimeSelected(time: Int) {
                    val lastTime = time * 60
                    // Nothing here compares endTime with startTime, so either order is stored as
                    // picked.
                    appLimit.endTime = lastTime.toLong()
                    val text: TextView = rootView.findViewById(R.id.tv_dialog_app_limit_end_time)
                    text.text = lastTime.toLong().secondToSimpleHm().toString()
                }
            })
            timeLimit.setTitle("时间设置")
            timeLimit.setContent("请选择到几点结束监督。")
            timeLimit.setTimeLimit((appLimit.endTime/60).toInt())

            timeLimit.showDialog()
        }

        //监督限制时长选择
        rootView.findViewById<TextView>(R.id.tv_limit_range).setOnClickListener {
            val timeLimit = TimeLimitDialog(this)
            timeLimit.setOkListener(object : TimeLimitDialog.TimeSelectListener{
                override fun onTimeSelected(time: Int) {
                    // A value under one minute shows an error toast and leaves limitLength and its
                    // label unchanged.
                    if(time < 1) MyToastUtil.showError(requireContext().applicationContext,"禁止设置为1分钟以内")
                    else{
                        appLimit.limitLength = (time*60).toLong()
                        val text: TextView = rootView.findViewById(R.id.tv_limit_range)
                        // The label is built from minutes here, for example 90 gives 1 小时 30 分钟,
                        // the same text the seconds-based format gives at startup.
                        text.text = (time / 60).toString() + " 小时 " + time % 60 + " 分钟"
                    }
                }
            })
            timeLimit.setTitle("时间设置")
            timeLimit.setContent("请选择监督限制时长")
            timeLimit.setTimeLimit((appLimit.limitLength/60).toInt())

            timeLimit.showDialog()
        }

        // 确定按钮
        rootView.findViewById<TextView>(R.id.tv_dialog_home_app_time_ok).setOnClickListener {
            // The listener gets the same appLimit instance that the pickers edited. With no
            // listener set, the dialog just closes.
            okListener?.onConfirm(appLimit)
            dismiss()
        }
        // 取消按钮
        rootView.findViewById<TextView>(R.id.tv_dialog_home_app_time_cancel).setOnClickListener {
            // Cancel also hands over appLimit, which may already hold edits made in the pickers.
            cancelListener?.onCancel(appLimit)
            dismiss()
        }
        return rootView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onStart()
    {
        val dialogWindow = dialog!!.window
        val layoutParams = dialogWindow!!.attributes
        // The width is set to 75% of the screen, for example 1080 px gives 810, before
        // super.onStart shows the window.
        layoutParams.width = (resources.displayMetrics.widthPixels * 0.75f).toInt()
        dialog!!.window!!.attributes = layoutParams
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    constructor() : super()
    private var fragment: Fragment? = null

    /**
     * showDialog needs this constructor, because it uses this fragment's manager to show the
     * dialog under the tag NormalDialog. With the no-arg constructor, fragment stays null and
     * fragment!! throws.
     */
    constructor(fragment: Fragment) : this()
    {
        this.fragment = fragment
    }

    fun showDialog() {
        super.show(fragment!!.requireFragmentManager(), "NormalDialog")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // 回调部分
    /**
     * OK按钮监听器接口
     */
    interface OkListener {
        fun onConfirm(appLimit: AppLimit)
    }

    /**
     * 点击取消按钮监听器接口
     */
    interface CancelListener {
        fun onCancel(appLimit: AppLimit)
    }

    /**
     * rootView is assigned in onCreateView and read later by the click callbacks to update their
     * labels.
     */
    private lateinit var rootView: View

}
