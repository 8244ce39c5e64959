/*
 * Each row pairs a status text with a button that opens the place where that permission is
 * granted. onResume is the one place that checks all rows and draws them, and the
 * permission-result callback runs it again.
 */
package com.velnetec.offscreen.mvvm.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.velnetec.offscreen.BaseActivity
import com.velnetec.offscreen.R
import com.velnetec.offscreen.utils.PermissionUtil

/**
 * Shows what a lock needs (PermissionUtil: the overlay, usage access, the runtime permissions) and
 * asks for each one still missing. The state is read again whenever the user comes back.
 */
class PermissionActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission)
        findViewById<Button>(R.id.btn_permission_overlay).setOnClickListener {
            // The package: uri opens the overlay setting for this app directly, rather than the
            // list of all apps.
            startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
        }
        findViewById<Button>(R.id.btn_permission_usage).setOnClickListener {
            PermissionUtil.openUsagePermission(this)
        }
        findViewById<Button>(R.id.btn_permission_runtime).setOnClickListener {
            PermissionUtil.checkPermissionStatus(this, true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Before API 23 overlay access needs no user grant and Settings.canDrawOverlays does not
        // exist, so it counts as granted.
        val overlay = Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this)
        val usage = PermissionUtil.hasUsagePermission(this)
        show(R.id.tv_permission_overlay, R.id.btn_permission_overlay, overlay)
        show(R.id.tv_permission_usage, R.id.btn_permission_usage, usage)
        // The runtime row reflects only the notification permission, which exists from API 33 on;
        // older versions count as granted.
        val notify = Build.VERSION.SDK_INT < 33 ||
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        show(R.id.tv_permission_runtime, R.id.btn_permission_runtime, notify)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Reruns the checks so the row updates as soon as the permission dialog answers.
        onResume()
    }

    private fun show(textId: Int, buttonId: Int, granted: Boolean) {
        // For example, granted true shows permission_granted and disables the button, so a granted
        // row cannot be requested again.
        findViewById<TextView>(textId).setText(if (granted) R.string.permission_granted else R.string.permission_missing)
        findViewById<Button>(buttonId).isEnabled = !granted
    }
}
