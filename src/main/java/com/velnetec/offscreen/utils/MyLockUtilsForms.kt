package com.velnetec.offscreen.utils

// The Kotlin forms of the Java statics in MyLockUtilsKt and MyRunningUtilsKt.

fun isLockRunning(): Boolean = MyLockUtilsKt.isLockRunning()

fun checkRunState(): Boolean = MyRunningUtilsKt.checkRunState()
