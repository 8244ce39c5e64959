/*
 * Handles taps on the lock window's white-noise button. The first tap inflates the noise page and
 * adds twelve tiles to window.gridLayout, each with a name, an image and a VIP badge, while later
 * taps only switch to that page. A free tile tap stops current playback, starts sound i and
 * records it in whiteNoiseIndex. For non-VIP users, tiles from index 4 up play once each, tracked
 * by a per-index stored boolean. Every tap on such a tile also opens VIP2Activity.
 */
package com.velnetec.offscreen.service.floatwindow

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.view.tab5me.vip.FromWhereConstants
import com.velnetec.offscreen.mvvm.view.tab5me.vip.VIP2Activity
import com.velnetec.offscreen.service.CheckService
import com.velnetec.offscreen.utils.MyUtil
import com.velnetec.offscreen.utils.startActivityCompatibleWithIntent
import de.hdodenhof.circleimageview.CircleImageView

internal class LockViewMusicClickListener(
    private val thisApply: View,
    private val window: LockFloatWindow
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Badges show VIP status as it was at first open, while the tap handler checks VIP status
        // again on every tap.
        if (!window.initViewMusic) {
            thisApply.findViewById<ViewStub>(R.id.cl_lock_view_music).inflate()
            // The !! on addView below depends on this assignment.
            window.gridLayout = thisApply.findViewById<GridLayout>(R.id.gl_lock_view)
            val names = arrayListOf(
                "无声", "春雨", "溪流", "钟表",
                "森林", "鸟鸣", "大海", "炉火",
                "风声", "雷雨", "催眠", "宇宙"
            )
            // Index 0, the silent option, has no drawable and shows a plain colour instead. names
            // and images must both hold 12 entries in the same order to match the 0..11 loop.
            val images = arrayListOf(
                0,
                R.drawable.white_noise_rain,
                R.drawable.white_noise_river,
                R.drawable.white_noise_clock,
                R.drawable.white_noise_forest,
                R.drawable.white_noise_bird,
                R.drawable.white_noise_ocean,
                R.drawable.white_noise_fire,
                R.drawable.white_noise_wind,
                R.drawable.white_noise_big_rain,
                R.drawable.white_noise_sleep,
                R.drawable.white_noise_universe
            )

            for (i in 0..11) {
                // Inflating with a null root ignores the item's XML layout params. GridLayout
                // params are set explicitly below instead.
                val item = LayoutInflater.from(thisApply.context.applicationContext)
                    .inflate(R.layout.item_white_noise, null)
                // Indices 0 to 3 are free for everyone.
                if (i >= 4 && !MyUtil.isVIP(thisApply.context.applicationContext)) {
                    item.findViewById<TextView>(R.id.tv_vip_flag).visibility = View.VISIBLE
                } else {
                    item.findViewById<TextView>(R.id.tv_vip_flag).visibility = View.GONE
                }
                item.findViewById<TextView>(R.id.tv_item_noise).text = names[i]

                if (images[i] != 0) {
                    item.findViewById<CircleImageView>(R.id.iv_item_noise)
                        .setImageResource(images[i])
                } else {
                    item.findViewById<CircleImageView>(R.id.iv_item_noise)
                        .setImageResource(R.color.colorWhiteBackground)
                }
                // 2 columns in portrait, 3 in landscape. Example: in portrait, i = 5 lands in
                // row 2, column 1, and the 12 items fill 6 rows. In landscape they fill 4 rows.
                val columns = if (CheckService.isPortrait()) 2 else 3
                val rowSpec = GridLayout.spec(i / columns, 1f)
                val columnSpec = GridLayout.spec(i % columns, 1f)
                val params = GridLayout.LayoutParams(rowSpec, columnSpec)
                // A width of 0, combined with weight 1f in both specs, lets the columns share the
                // grid's width equally.
                params.width = 0
                window.gridLayout!!.addView(item, params)
                // Each listener captures its own i, so the tile's index reaches startWhiteNoise
                // and the per-index key.
                item.setOnClickListener {
                    if (i >= 4 && !MyUtil.isVIP(thisApply.context.applicationContext)) {
                        // 普通用户只可使用前4个，余下的为VIP功能，可试听一次
                        val time = SPUtils.getInstance().getBoolean("WhiteNoisePlay${i}", false)
                        if (!time) {
                            SPUtils.getInstance().put("WhiteNoisePlay${i}", true)
                            window.stopAllWhitePlaying()
                            window.startWhiteNoise(i)
                            window.whiteNoiseIndex = i
                        }
                        // The VIP page opens on every locked tap, including the trial one, so the
                        // trial sound starts playing as the page opens.
                        val intent = Intent().apply {
                            putExtra(FromWhereConstants.fromWhereKey, "whiteNoise")
                            putExtra("toast", "该白噪声为VIP用户专享\n普通用户仅可试听一次")
                        }
                        // The activity is named by this app's package and VIP2Activity's canonical
                        // class name, rather than by a class reference.
                        startActivityCompatibleWithIntent(
                            intent,
                            thisApply.context,
                            AppUtils.getAppPackageName(),
                            VIP2Activity::class.java.canonicalName.toString()
                        )
                        return@setOnClickListener
                    }
                    // Same stop, start and record order as the trial path, so whiteNoiseIndex is
                    // updated only after the new sound starts.
                    window.stopAllWhitePlaying()
                    window.startWhiteNoise(i)
                    window.whiteNoiseIndex = i
                }
            }
            // Set after all twelve tiles are added, so later taps skip the build.
            window.initViewMusic = true
        }
        // Runs on every tap, whether the page was just built or already existed.
        window.changePage(R.id.cl_lock_view_music_inflate, R.id.linear_lock_view_music)
    }
}
