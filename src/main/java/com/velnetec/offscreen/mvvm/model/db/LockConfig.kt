package com.velnetec.offscreen.mvvm.model.db

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Per-plan lock settings, stored flattened (no prefix) into the Tomato and Schedule tables
 * through @Embedded. The property order is the DAO impls' constructor order.
 */
@Parcelize
data class LockConfig(
    var bgUrl: String = "",
    var isRemoveNotification: Boolean = false,
    var isSilent: Boolean = false,
    var startVoiceNotify: Int = 0,
    var endVoiceNotify: Int = 0,
    var startShakeNotify: Long = 0,
    var endShakeNotify: Long = 0,
    var whiteFollowGlobal: Boolean = false,
    var bgUrlFollowGlobal: Boolean = false,
    var isRemoveNotificationFollowGlobal: Boolean = false,
    var isSilentFollowGlobal: Boolean = false,
    var startVoiceNotifyFollowGlobal: Boolean = false,
    var endVoiceNotifyFollowGlobal: Boolean = false,
    var startShakeNotifyFollowGlobal: Boolean = false,
    var endShakeNotifyFollowGlobal: Boolean = false,
) : Parcelable
