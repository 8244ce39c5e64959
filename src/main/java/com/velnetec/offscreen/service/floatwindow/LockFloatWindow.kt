package com.velnetec.offscreen.service.floatwindow

import android.content.Intent
import android.media.MediaPlayer
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.gridlayout.widget.GridLayout
import com.blankj.utilcode.util.SPUtils
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.model.db.WhiteApp
import com.velnetec.offscreen.mvvm.view.PayForceUnlockActivity
import com.velnetec.offscreen.mvvm.view.PwdForceUnlockActivity
import com.velnetec.offscreen.mvvm.view.tab1lock.whiteapp.AppInfoAdapter
import com.velnetec.offscreen.mvvm.view.widget.DenyUninstallAppWidget3
import com.velnetec.offscreen.service.CheckService

/**
 * The lock overlay: the time left, the word and the destiny, the allowed apps, the white noise,
 * the countdown and deny cards, and the ways to end the lock early.
 */
class LockFloatWindow(private val service: CheckService) : FloatWindow(
    service, R.layout.float_window_lock, WindowManager.LayoutParams.MATCH_PARENT,
    WindowManager.LayoutParams.MATCH_PARENT, Gravity.CENTER, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
) {
    var initViewApps = false
    var initViewMusic = false
    var shouldShowDeny = false
    lateinit var adapter: AppInfoAdapter
    var gridLayout: GridLayout? = null
    var whiteNoiseIndex = 0
    val runningWhiteAppList: List<WhiteApp> get() = service.runningWhiteAppList
    private var player: MediaPlayer? = null
    private val sounds = intArrayOf(
        0, R.raw.white_noise_rain, R.raw.white_noise_river, R.raw.white_noise_clock,
        R.raw.white_noise_forest, R.raw.white_noise_bird, R.raw.white_noise_ocean,
        R.raw.white_noise_fire, R.raw.white_noise_wind, R.raw.white_noise_big_rain,
        R.raw.white_noise_sleep, R.raw.white_noise_universe
    )
    private val pages = listOf(
        R.id.cl_lock_view_time to R.id.linear_lock_view_time,
        R.id.cl_lock_view_apps_inflate to R.id.linear_lock_view_apps,
        R.id.cl_lock_view_music_inflate to R.id.linear_lock_view_music
    )

    init {
        containerLayout.findViewById<View>(R.id.linear_lock_view_time)
            .setOnClickListener { changePage(R.id.cl_lock_view_time, R.id.linear_lock_view_time) }
        containerLayout.findViewById<View>(R.id.linear_lock_view_apps)
            .setOnClickListener(LockViewAppsClickListener(containerLayout, this))
        containerLayout.findViewById<View>(R.id.linear_lock_view_music)
            .setOnClickListener(LockViewMusicClickListener(containerLayout, this))
        containerLayout.findViewById<View>(R.id.btn_lock_pwd_unlock).setOnClickListener {
            service.startActivity(Intent(service, PwdForceUnlockActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        containerLayout.findViewById<View>(R.id.btn_lock_pay_unlock).setOnClickListener {
            service.startActivity(Intent(service, PayForceUnlockActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    fun showLockWindow() = show()

    fun hideLockWindow() = hide()

    fun refreshTime(title: String, time: String) {
        containerLayout.findViewById<TextView>(R.id.tv_lock_title).text = title
        containerLayout.findViewById<TextView>(R.id.tv_lock_time).text = time
    }

    fun refreshWordAndDestiny() {
        containerLayout.findViewById<TextView>(R.id.tv_lock_word).text = SPUtils.getInstance().getString("qwdfdsfdfdfdf", "")
        containerLayout.findViewById<TextView>(R.id.tv_lock_word_author).text = "——" + SPUtils.getInstance().getString("hgffdjfjghfghf", "")
        containerLayout.findViewById<TextView>(R.id.tv_lock_destiny).text = DenyUninstallAppWidget3.destinyText()
    }

    fun startWhiteNoise(index: Int) {
        if (index == 0) return
        player = MediaPlayer.create(service, sounds[index])?.apply {
            isLooping = true
            start()
        }
    }

    fun stopAllWhitePlaying() {
        player?.release()
        player = null
    }

    fun changePage(pageId: Int, tabId: Int) {
        for ((page, tab) in pages) {
            containerLayout.findViewById<View>(page)?.visibility = if (page == pageId) View.VISIBLE else View.GONE
            containerLayout.findViewById<TextView>(tab).setTextColor(
                ContextCompat.getColor(service, if (tab == tabId) R.color.colorLockTabSelected else R.color.colorLockText)
            )
        }
        if (SPUtils.getInstance().getBoolean(LockFloatWindowNeverShowClickListener.TIP_NEVER_SHOW)) {
            containerLayout.findViewById<View>(R.id.ll_lock_view_tip)?.visibility = View.GONE
        }
    }
}
