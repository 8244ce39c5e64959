package com.velnetec.offscreen.utils

import com.velnetec.offscreen.service.WhitePkgInfo
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// The Kotlin forms of MyWhiteAppUtilsKt's Java suspend functions.

suspend fun WhitePkgInfo.isSystemWhiteApp(): Boolean =
    suspendCoroutineUninterceptedOrReturn { MyWhiteAppUtilsKt.isSystemWhiteApp(this, it) } as Boolean

suspend fun WhitePkgInfo.isSystemBlackApp(): Boolean =
    suspendCoroutineUninterceptedOrReturn { MyWhiteAppUtilsKt.isSystemBlackApp(this, it) } as Boolean
