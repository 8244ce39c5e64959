package com.velnetec.offscreen.utils

import com.velnetec.offscreen.service.WhitePkgInfo
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// The Kotlin form of MyWhiteAppUtilsKt's Java suspend function.

suspend fun WhitePkgInfo.isSystemWhiteApp(): Boolean =
    suspendCoroutineUninterceptedOrReturn { MyWhiteAppUtilsKt.isSystemWhiteApp(this, it) } as Boolean
