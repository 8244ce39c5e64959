/*
 * Every screen extends this to get the stored theme and a theme switch that waits until the screen
 * is back in front. It also forwards wallpaper results to its fragments and offers helpers that
 * add or swap pages in one container. The theme index is read in onCreate, before super. A
 * "changeTheme" event only sets a flag; onResume then clears it and calls recreate, which runs
 * onCreate again and so reads the new index.
 */
package com.velnetec.offscreen

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.SPUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velnetec.offscreen.mvvm.view.Codes
import com.velnetec.offscreen.mvvm.view.tab5me.theme.ThemeColor

/**
 * The base of every screen. It applies the theme whose index SP "theme" holds (ThemeActivity
 * writes it). Its view cache, _$_findCachedViewById and _$_clearFindViewByIdCache, is written into
 * it by the synthetic-view plugin, open for the screens to override.
 */
open class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before the views are made; an index out of range falls back to 0.
        setTheme(THEMES.getOrElse(SPUtils.getInstance().getInt("theme", 0)) { THEMES[0] })
        super.onCreate(savedInstanceState)
        // A theme chosen in ThemeActivity ("changeTheme") reaches the screens already open when
        // they come back to the front.
        LiveEventBus.get("changeTheme", String::class.java).observe(this) { themeChanged = true }
    }

    /**
     * Held until onResume, so a theme picked on another screen recreates this one only when it is
     * shown again, not while it sits in the background.
     */
    private var themeChanged = false

    override fun onResume() {
        super.onResume()
        if (themeChanged) {
            themeChanged = false
            recreate()
        }
    }

    /**
     * The wallpaper pickers are started through the activity (setLiveWallpaper), so their results
     * are handed on to the pages that asked for them.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Codes.REQ_CODE_LIVE_WALLPAPER || requestCode == Codes.REQ_CODE_SYSTEM_WALLPAPER) {
            // Every fragment of the support manager gets the result, including ones that did not
            // ask for it. Other request codes stop at super.
            supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
        }
    }

    /**
     * The themes ThemeActivity offers, in the order of the styles in THEMES.
     */
    fun getThemeAttr(): List<ThemeColor> = listOf(
        ThemeColor("天空蓝", "清爽的默认主题", R.color.theme_color_sky, 0),
        ThemeColor("森林绿", "护眼的绿色", R.color.theme_color_forest, 1),
        ThemeColor("活力橙", "温暖的橙色", R.color.theme_color_orange, 2),
        ThemeColor("樱花粉", "柔和的粉色", R.color.theme_color_pink, 3),
        ThemeColor("星空紫", "神秘的紫色", R.color.theme_color_purple, 4),
        ThemeColor("暗夜黑", "低调的深色", R.color.theme_color_night, 5)
    )

    /**
     * Adds every page to the container at once and shows only the one at showIndex.
     */
    fun loadFragmentsTransaction(containerId: Int, showIndex: Int, fragmentManager: FragmentManager, fragments: List<Fragment>) {
        val transaction = fragmentManager.beginTransaction()
        fragments.forEachIndexed { index, fragment ->
            transaction.add(containerId, fragment)
            // For example, with three pages and showIndex 1, all three are added and pages 0 and 2
            // are hidden. Switching later then needs only show and hide, never a new add.
            if (index != showIndex) transaction.hide(fragment)
        }
        transaction.commit()
    }

    /**
     * Shows one page and hides the others in its container, which keep their state.
     */
    fun showHideFragmentTransaction(fragmentManager: FragmentManager, showFragment: Fragment) {
        val transaction = fragmentManager.beginTransaction().show(showFragment)
        // Pages count as siblings when their id matches. For fragments added to a container that
        // id is the container's, so pages in other containers are left alone.
        fragmentManager.fragments.filter { it !== showFragment && it.id == showFragment.id }.forEach { transaction.hide(it) }
        transaction.commit()
    }

    companion object {
        /**
         * The positions in this list are the indexes stored in SP "theme". Reordering it changes
         * which style a stored index picks.
         */
        private val THEMES = listOf(
            R.style.AppTheme, R.style.AppTheme_Forest, R.style.AppTheme_Orange,
            R.style.AppTheme_Pink, R.style.AppTheme_Purple, R.style.AppTheme_Night
        )
    }
}
