package com.velnetec.offscreen

import com.yanzhenjie.permission.runtime.Permission

/**
 * The permission groups the screens ask for, under the names they use.
 */
object PermissionNames {
    object PermissionGroup {
        @JvmField
        val STORAGE: Array<String> = Permission.Group.STORAGE
    }

    object Groups {
        @JvmField
        val requestWriteExternalStoragePermission: Array<String> = Permission.Group.STORAGE
    }
}
