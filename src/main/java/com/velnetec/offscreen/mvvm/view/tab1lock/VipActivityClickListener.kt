/*
 * Click handler that opens VIP2Activity using the dialog's context, tagging the intent with where
 * the launch came from.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock

import android.content.Intent
import com.velnetec.offscreen.ClickListener
import com.velnetec.offscreen.MessageDialog
import com.velnetec.offscreen.mvvm.view.tab5me.vip.FromWhereConstants
import com.velnetec.offscreen.mvvm.view.tab5me.vip.VIP2Activity

class VipActivityClickListener(
    private val dialog: MessageDialog
) : ClickListener {

    override fun onclick() {
        val intent = Intent(dialog.requireContext(), VIP2Activity::class.java)
        // Puts a fixed source label under the key that FromWhereConstants supplies.
        intent.putExtra(
            FromWhereConstants.getFromWhereKey(),
            "LockFragment罚金解锁后提示升级SVIP"
        )
        dialog.startActivity(intent)
    }
}
