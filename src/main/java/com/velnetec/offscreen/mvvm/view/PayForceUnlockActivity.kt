/*
 * Shows the fine screen during a lock. The button shows the stored fine amount, and a tap only
 * raises a toast that the payment did not complete. A receiver is registered for the screen's
 * lifetime and reacts to CheckService's lock-end broadcast.
 */
package com.velnetec.offscreen.mvvm.view

import android.content.IntentFilter
import android.os.Bundle
import android.widget.Button
import com.blankj.utilcode.util.SPUtils
import com.velnetec.offscreen.BaseActivity
import com.velnetec.offscreen.R
import com.velnetec.offscreen.receiver.ExitReceiver
import com.velnetec.offscreen.service.CheckService
import com.velnetec.offscreen.utils.MyToastUtil

/**
 * Ends a lock early against the fine the user chose. The fine is a payment, which this build
 * cannot take, so the payment never goes through and the lock goes on.
 */
class PayForceUnlockActivity : BaseActivity() {
    private val exitReceiver = ExitReceiver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_force_unlock)
        findViewById<Button>(R.id.btn_force_unlock_pay).apply {
            // The amount is an Int stored under this key, or 5 when nothing was stored, so by
            // default the label reads 支付5元.
            text = "支付" + SPUtils.getInstance().getInt("jhjkhjkh4jkh4jkh4jkh4", 5) + "元"
            setOnClickListener { MyToastUtil.showError(applicationContext, "支付未完成，锁机继续") }
        }
        // The page closes when the lock ends
        registerReceiver(exitReceiver, IntentFilter(CheckService.ACTION_LOCK_END))
    }

    override fun onDestroy() {
        unregisterReceiver(exitReceiver)
        super.onDestroy()
    }
}
