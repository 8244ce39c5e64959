/*
 * Suspending wrapper around logoutAll, so coroutine code can call it directly.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock

import com.velnetec.offscreen.utils.logoutAll

suspend fun logoutAllCoroutine() {
    logoutAll()
}
