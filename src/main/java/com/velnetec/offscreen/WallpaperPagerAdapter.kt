/*
 * ViewPager2 gets two fixed pages. Position 0 builds a CurrentWallpaperFragment and any other
 * position a new NetworkWallpaperFragment, one new fragment for each request.
 */
package com.velnetec.offscreen

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The wallpaper chooser's pages, in the order of its tabs: the current picture, then the server's.
 */
class WallpaperPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) CurrentWallpaperFragment() else NetworkWallpaperFragment.newInstance()
}
