/*
 * Shows a dialog that fetches punch-card summary data on a background coroutine and fills the
 * inflated layout on the main thread. The host creates it with a Fragment or an activity, sets the
 * optional listeners and the elapsed time, then calls showDialog. The listeners must be set before
 * the view is created, because onCreateView checks them once to decide which buttons to show. The
 * ok button passes the fetched message, the typed text, the elapsed time and the share checkbox
 * state to OkListener. A lazily built map caches looked-up views and is cleared when the view is
 * destroyed.
 */
package com.velnetec.offscreen

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.velnetec.offscreen.mvvm.model.net.api.PunchCardMsg
import com.velnetec.offscreen.utils.TimeUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PunchCardDialog() : DialogFragment() {

    private var activity: AppCompatActivity? = null
    private var fragment: Fragment? = null
    private var okListener: OkListener? = null
    private var cancelListener: CancelListener? = null
    private var punchCardMsg: PunchCardMsg? = null
    private lateinit var v: View
    /**
     * Held in milliseconds: refreshCard divides it by 1000 before formatting, while onConfirm
     * receives it unchanged.
     */
    private var elapsedTime: Long = 0

    constructor(fragment: Fragment) : this() {
        this.fragment = fragment
    }

    constructor(activity: AppCompatActivity) : this() {
        this.activity = activity
    }

    /**
     * The request runs on the IO dispatcher. Fields and views change only when the code is 200 and
     * data is non-null. Any exception is swallowed, so after a failure the fields and views keep
     * whatever the last successful fetch set.
     */
    private fun refreshCard() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val result = ApiHolder.getApi().getPunchCardMsg()

                if (result.code == 200) {
                    result.data?.let {
                        // Assigned on the IO thread before the UI switch; the ok button's null
                        // check reads this field.
                        punchCardMsg = it
                        withContext(Dispatchers.Main) {
                            v.findViewById<TextView>(R.id.tv_punch_card_lock_number)
                                .text = "第" + it.lockNumber + "次锁机"
                            Glide.with(requireContext()).load(it.imgUrl)
                                .into(
                                    v.findViewById<ImageView>(R.id.iv_punch_card_img)
                                )
                            v.findViewById<TextView>(R.id.tv_punch_card_1_1)
                                .text = "" + it.goOnLock + "天"
                            v.findViewById<TextView>(R.id.tv_punch_card_2_1)
                                .text = TimeUtil.formatHHMMSimpleEn((elapsedTime / 1000).toInt())
                            // totalLength is treated as seconds, and integer division truncates.
                            // 7300 gives 2 hours and shows "2h"; 150 gives 0 hours and 2 minutes,
                            // so "2m"; 45 shows "45s".
                            if (it.totalLength / 60 / 60 > 0) {
                                v.findViewById<TextView>(R.id.tv_punch_card_3_1)
                                    .text = "${it.totalLength / 60 / 60}h"
                            } else if (it.totalLength / 60 > 0) {
                                v.findViewById<TextView>(R.id.tv_punch_card_3_1)
                                    .text = "${it.totalLength / 60}m"
                            } else {
                                v.findViewById<TextView>(R.id.tv_punch_card_3_1)
                                    .text = "${it.totalLength}s"
                            }
                            v.findViewById<CheckBox>(R.id.cb_if_share).apply {
                                text = "分享到社交网络（已有${it.shareCount}人次分享过）"
                                // Each successful refresh unchecks the box and installs an empty
                                // listener in place of any earlier one.
                                isChecked = false
                                setOnCheckedChangeListener { _, _ -> }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Makes the dialog window background transparent, so no default window background shows
        // around the inflated layout.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        v = inflater.inflate(R.layout.dialog_punch_card, container, false)
        // Fetching starts as soon as the view is inflated; the refresh icon repeats the same
        // request.
        refreshCard()
        v.findViewById<ImageView>(R.id.iv_refresh_card).setOnClickListener {
            refreshCard()
        }
        // Each button is made visible only if its listener is already set; otherwise its
        // visibility stays as the layout defines it.
        okListener?.let {
            v.findViewById<TextView>(R.id.tv_dialog_normal_ok).visibility = View.VISIBLE
        }
        cancelListener?.let {
            v.findViewById<TextView>(R.id.tv_dialog_normal_cancel).visibility = View.VISIBLE
        }
        v.findViewById<TextView>(R.id.tv_dialog_normal_ok).run {
            setOnClickListener {
                // With no OkListener the click only dismisses. If the message has not loaded, a
                // toast is shown instead of the callback.
                okListener?.let {
                    if (punchCardMsg == null) {
                        ToastUtils.showShort("未获取到完整锁机信息，请检查网络")
                    } else {
                        // A null Editable sends an empty string; otherwise the typed text is sent
                        // as is.
                        if (v.findViewById<EditText>(R.id.et_punch_card_word).text == null) {
                            okListener?.onConfirm(
                                punchCardMsg!!,
                                "",
                                elapsedTime,
                                v.findViewById<CheckBox>(R.id.cb_if_share).isChecked
                            )
                        } else {
                            okListener?.onConfirm(
                                punchCardMsg!!,
                                v.findViewById<EditText>(R.id.et_punch_card_word).text.toString(),
                                elapsedTime,
                                v.findViewById<CheckBox>(R.id.cb_if_share).isChecked
                            )
                        }
                    }
                }
                // This runs after every ok click, whether or not the callback fired.
                dismiss()
            }
        }
        v.findViewById<TextView>(R.id.tv_dialog_normal_cancel).run {
            setOnClickListener {
                dismiss()
            }
        }
        return v
    }

    override fun onStart() {
        // The window's attributes exist by onStart. The width is set to 90% of the screen width,
        // so 1080 px gives 972 px.
        val layoutParams: WindowManager.LayoutParams = dialog!!.window!!.attributes
        layoutParams.width = (resources.displayMetrics.widthPixels * 0.9f).toInt()
        dialog!!.window!!.attributes = layoutParams
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun setElapsedTime(elapsedTime: Long) {
        this.elapsedTime = elapsedTime
    }

    interface OkListener {
        /**
         * 确定回调函数
         */
        fun onConfirm(msg: PunchCardMsg, tag: String, elapsedTime: Long, isShare: Boolean)
    }

    fun setCancelListener(cancelListener: CancelListener) {
        this.cancelListener = cancelListener
    }

    fun setOkListener(okListener: OkListener) {
        this.okListener = okListener
    }

    /**
     * Shows the dialog under the fragment manager of whichever host a constructor set. With the
     * no-argument constructor, neither host is set and nothing is shown.
     */
    fun showDialog() {
        activity?.let {
            this.show(it.supportFragmentManager, "NormalDialog")
        }
        fragment?.let {
            this.show(it.requireFragmentManager(), "NormalDialog")
        }
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * The map is created on first use. Returns null while there is no root view. A miss is looked
     * up and stored, but a stored null reads as a miss, so it is looked up again next time.
     */
    fun findViewCached(resId: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var findViewById = viewCache!![resId]
        if (findViewById == null) {
            val rootView = view ?: return null
            findViewById = rootView.findViewById(resId)
            viewCache!![resId] = findViewById
        }
        return findViewById
    }

    /**
     * Clearing the cache keeps views from the destroyed hierarchy from being returned after the
     * view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
