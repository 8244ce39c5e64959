/*
 * Reads and writes lock-wide settings. The background comes from loadLockConfig and can be
 * replaced from the bottom sheet. The status-bar switch is saved on each toggle. The password is
 * sent to the server, and the local copy is updated only from the server's answer in
 * forceUnlockPwdState.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock.setting

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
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
 * BgBottomSheetDialogFragment), whether pulling down the status bar is blocked while a lock runs, and
 * the password that force-unlocks a running lock.
 */
class LockSettingActivity : BaseActivity() {
    private val viewModel by viewModels<LockViewModel> { ViewModelFactories.provideLockViewModelFactory(this) }
    /**
     * The background URL on display, handed to the bottom sheet as the current choice; showBg
     * keeps it in step.
     */
    private var lockBg = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lock_setting)
        iv_lock_setting_return.setOnClickListener { finish() }
        // The config is read in a coroutine, so the image appears after the screen does.
        lifecycleScope.launch { showBg(viewModel.loadLockConfig().lockBg) }
        cl_lock_setting_bg.setOnClickListener {
            BgBottomSheetDialogFragment.create(lockBg).apply {
                setOnBgSelectedListener(object : BgBottomSheetDialogFragment.OnBgSelectedListener {
                    override fun onBgSelected(imgUrl: String) {
                        // The chosen URL is kept in preferences before it is shown.
                        SPUtils.getInstance().put("ghjkddkd73jdhjkhkjhjklj2", imgUrl)
                        showBg(imgUrl)
                    }
                })
            }.show(supportFragmentManager, "bgBottomSheetFragment")
        }
        // CheckService reads it when a lock starts
        sw_lock_setting_drop_down.isChecked = SPUtils.getInstance().getBoolean("drop_down", false)
        // Each toggle is saved at once; this switch has no save button.
        sw_lock_setting_drop_down.setOnCheckedChangeListener { _, isChecked ->
            SPUtils.getInstance().put("drop_down", isChecked)
        }
        // the force-unlock password, which PwdForceUnlockActivity compares with: the server keeps it
        et_lock_setting_pwd.setText(SPUtils.getInstance().getString("jkjkljkljkljkjk2jkl2jklj2", ""))
        btn_lock_setting_pwd.setOnClickListener {
            val pwd = et_lock_setting_pwd.text.toString()
            // An empty password is refused here and never sent.
            if (pwd.isEmpty()) ToastUtils.showShort(R.string.lock_setting_pwd_empty) else viewModel.refreshForceUnlockPwd(pwd)
        }
        viewModel.forceUnlockPwdState.observe(this) {
            val data = it.data
            // Success means state 0 with data; the stored password is the one the server returns,
            // not the typed text.
            if (it.state == 0 && data != null) {
                SPUtils.getInstance().put("jkjkljkljkljkjk2jkl2jklj2", data.unlockPwd)
                ToastUtils.showShort(R.string.lock_setting_pwd_saved)
            } else {
                ToastUtils.showShort(R.string.lock_setting_pwd_failed)
            }
        }
    }

    private fun showBg(url: String) {
        lockBg = url
        Glide.with(this).load(url).into(iv_lock_setting_bg)
    }
}
