/*
 * Suspend wrapper that forwards directly to logoutAll in com.velnetec.offscreen.utils.
 */
package com.velnetec.offscreen.mvvm.view.tab5me.userinfo

internal suspend fun logoutAll(){
    com.velnetec.offscreen.utils.logoutAll()
}
