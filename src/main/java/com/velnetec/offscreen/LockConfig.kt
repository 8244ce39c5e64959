/*
 * A plain mutable holder; each field starts at zero or an empty string until its reader sets it.
 */
package com.velnetec.offscreen

/**
 * The lock settings that TomatoViewModel.loadLockConfig reads: the lock background and the
 * default lock's type, length, start and duration. Not the per-plan db.LockConfig.
 */
class LockConfig {
    var lockBg = ""
    var lockType = 0
    var simpleLockLength = 0
    var startTime = 0L
    var timeLength = 0L
}
