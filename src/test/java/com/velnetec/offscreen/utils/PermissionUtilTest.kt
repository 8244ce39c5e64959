/*
 * Drives PermissionUtil through Robolectric's shadows: usage access through the shadow
 * AppOpsManager, overlay permission through ShadowSettings, and the notification permission by
 * granting it on the shadow application. The second test walks the states in order, so each step
 * depends on what the one before left. Missing usage access gives status 1. When only
 * notifications are missing, the status is 2 and that one permission is requested. With everything
 * granted it is 0, and losing the overlay permission falls back to 1.
 */
package com.velnetec.offscreen.utils

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.os.Process
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class PermissionUtilTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Keyed by this process's uid and the app's package name, so the mode applies to the app under
     * test.
     */
    private fun setUsageAccess(mode: Int) {
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, mode)
    }

    @Test
    fun usageAccessFollowsAppOps() {
        setUsageAccess(AppOpsManager.MODE_IGNORED)
        assertFalse(PermissionUtil.hasUsagePermission(app))
        setUsageAccess(AppOpsManager.MODE_ALLOWED)
        assertTrue(PermissionUtil.hasUsagePermission(app))
    }

    @Test
    fun mustThenRuntimePermissions() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShadowSettings.setCanDrawOverlays(true)
        setUsageAccess(AppOpsManager.MODE_IGNORED)
        assertFalse(PermissionUtil.hasMustPermission(activity))
        assertEquals(1, PermissionUtil.checkPermissionStatus(activity, true))

        setUsageAccess(AppOpsManager.MODE_ALLOWED)
        assertTrue(PermissionUtil.hasMustPermission(activity))
        // Only the notification permission is missing: the sheets may open, and it is asked for once
        assertFalse(PermissionUtil.hasAllPermission(activity))
        // No request has been made at this point, which shows that hasMustPermission and
        // hasAllPermission only check; the request comes from the checkPermissionStatus call that
        // follows.
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertEquals(2, PermissionUtil.checkPermissionStatus(activity, true))
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertEquals(0, PermissionUtil.checkPermissionStatus(activity, true))
        assertTrue(PermissionUtil.hasAllPermission(activity))

        ShadowSettings.setCanDrawOverlays(false)
        assertEquals(1, PermissionUtil.checkPermissionStatus(activity, true))
    }
}
