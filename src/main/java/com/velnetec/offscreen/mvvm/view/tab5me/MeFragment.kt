/*
 * initView wires every row to its destination and adds the joined-rooms fragment once. onResume
 * reads the name, VIP level and avatar URL from SPUtils each time the tab comes back. This
 * fragment makes no network call: it shows whatever was last written under those keys.
 */
package com.velnetec.offscreen.mvvm.view.tab5me

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velnetec.offscreen.BaseFragment
import com.velnetec.offscreen.R
import com.velnetec.offscreen.WallpaperBottomSheetDialogFragment
import com.velnetec.offscreen.mvvm.view.tab4room.myjoined.RoomFragment
import com.velnetec.offscreen.mvvm.view.tab5me.theme.ThemeActivity
import com.velnetec.offscreen.mvvm.view.tab5me.userinfo.UserInfoActivity
import com.velnetec.offscreen.mvvm.view.tab5me.vip.VIPActivity

/**
 * The "me" tab: the signed-in user's avatar, name and VIP state as last stored from the server,
 * a row for each page the user reaches from here, and below them the study rooms the user joined.
 */
class MeFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_me, container, false)

    override fun initView() {
        // Maps each row id to the activity it starts. Adding a row takes one entry here plus that
        // id in fragment_me.
        val rows = mapOf(
            R.id.cl_me_user to UserInfoActivity::class.java,
            R.id.cl_me_vip to VIPActivity::class.java,
            R.id.cl_me_theme to ThemeActivity::class.java,
            R.id.cl_me_about to AboutActivity::class.java,
            R.id.cl_me_hutui to HutuiActivity::class.java
        )
        rows.forEach { (id, page) ->
            requireView().findViewById<View>(id).setOnClickListener { startActivity(Intent(requireContext(), page)) }
        }
        // The wallpaper row opens a bottom sheet in the parent fragment manager instead of
        // starting an activity.
        requireView().findViewById<View>(R.id.cl_me_wallpaper).setOnClickListener { WallpaperBottomSheetDialogFragment.newInstance().show(parentFragmentManager, null) }
        // The child fragment manager restores RoomFragment after recreation, so checking the
        // container first keeps a single copy.
        if (childFragmentManager.findFragmentById(R.id.fl_me_rooms) == null) {
            childFragmentManager.beginTransaction().add(R.id.fl_me_rooms, RoomFragment.newInstance("", "")).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // The pages opened from here store the server's answers, so they show on the way back.
        val view = requireView()
        view.findViewById<TextView>(R.id.tv_me_username).text = SPUtils.getInstance().getString("gjhggkgggkjkjhkj", "未登录")
        // A stored 1 or 2 picks one of the two VIP labels. The default 0, used when nothing is
        // stored, and any other value show the not-VIP text.
        view.findViewById<TextView>(R.id.tv_me_vip).text = when (SPUtils.getInstance().getInt("jmhkjhktygjhjkhj", 0)) {
            1 -> "VIP"
            2 -> "永久VIP"
            else -> "未开通VIP"
        }
        // An empty or failing URL leaves the default head, which serves as both placeholder and
        // error image.
        Glide.with(this).load(SPUtils.getInstance().getString("jsjskskdkdjeud", ""))
            .apply(RequestOptions().placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head))
            .into(view.findViewById<ImageView>(R.id.iv_me_avatar))
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) = MeFragment().apply {
            arguments = Bundle().apply {
                putString("param1", param1)
                putString("param2", param2)
            }
        }
    }
}
