/*
 * Shows the image file whose path is stored in SP, loading it with Glide on every onResume so a
 * newly set wallpaper appears on return. With no stored path the image is cleared.
 */
package com.velnetec.offscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import java.io.File

/**
 * The "当前" page of the wallpaper chooser: the picture the live wallpaper shows, read again each
 * time the page is shown.
 */
class CurrentWallpaperFragment : BaseFragment() {
    private lateinit var customView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        customView = inflater.inflate(R.layout.fragment_current_wallpaper, container, false)
        return customView
    }

    override fun onResume() {
        super.onResume()
        // Read in onResume, not in onCreateView, because another page may change the stored path
        // while this page stays alive.
        val path = SPUtils.getInstance().getString("ghjhjk3hjkh3jkh3jkh3hjklj22", "")
        val imageView = customView.findViewById<ImageView>(R.id.iv_current_wallpaper)
        if (path.isEmpty()) {
            imageView.setImageDrawable(null)
        } else {
            // Glide.with(this) ties the load to this fragment's lifecycle.
            Glide.with(this).load(File(path)).into(imageView)
        }
    }
}
