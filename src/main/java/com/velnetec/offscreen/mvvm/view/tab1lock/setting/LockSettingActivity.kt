package com.velnetec.offscreen.mvvm.view.tab1lock.setting

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.velnetec.offscreen.BaseActivity
import com.velnetec.offscreen.LockViewModel
import com.velnetec.offscreen.R
import com.velnetec.offscreen.ViewModelFactories
import com.velnetec.offscreen.mvvm.view.tab1lock.BgBottomSheetDialogFragment
import kotlinx.android.synthetic.main.activity_lock_setting.*
import kotlinx.coroutines.launch

/**
 * The settings every lock follows: the lock screen's background (loadLockConfig reads it, chosen in
 * BgBottomSheetDialogFragment) and whether pulling down the status bar is blocked while a lock runs.
 */
class LockSettingActivity : BaseActivity() {
    private val viewModel by viewModels<LockViewModel> { ViewModelFactories.provideLockViewModelFactory(this) }
    private var lockBg = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lock_setting)
        iv_lock_setting_return.setOnClickListener { finish() }
        lifecycleScope.launch { showBg(viewModel.loadLockConfig().lockBg) }
        cl_lock_setting_bg.setOnClickListener {
            BgBottomSheetDialogFragment.create(lockBg).apply {
                setOnBgSelectedListener(object : BgBottomSheetDialogFragment.OnBgSelectedListener {
                    override fun onBgSelected(imgUrl: String) {
                        SPUtils.getInstance().put("ghjkddkd73jdhjkhkjhjklj2", imgUrl)
                        showBg(imgUrl)
                    }
                })
            }.show(supportFragmentManager, "bgBottomSheetFragment")
        }
        // CheckService reads it when a lock starts
        sw_lock_setting_drop_down.isChecked = SPUtils.getInstance().getBoolean("drop_down", false)
        sw_lock_setting_drop_down.setOnCheckedChangeListener { _, isChecked ->
            SPUtils.getInstance().put("drop_down", isChecked)
        }
    }

    private fun showBg(url: String) {
        lockBg = url
        Glide.with(this).load(url).into(iv_lock_setting_bg)
    }
}
