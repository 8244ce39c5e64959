/*
 * On the IO dispatcher, checks whether the pkg and mainActivity pair already exists and returns
 * without writing if so; otherwise it sets trend one past getLastWhiteApp's result, clears both
 * index ids and saves the app.
 */
package com.velnetec.offscreen

import com.velnetec.offscreen.mvvm.model.db.WhiteApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Inserts one whitelist app, skipping duplicates. */
class CreateWhiteAppLauncher(
    private val lockViewModel: LockViewModel,
    private val whiteApp: WhiteApp,
) {

    fun start(scope: CoroutineScope) = scope.launch {
        withContext(Dispatchers.IO) {
            val repository = lockViewModel.repository

            val isExisting = repository.checkWhiteAppExists(
                "", "", whiteApp.pkg, whiteApp.mainActivity
            )
            if (isExisting) {
                // This leaves only the withContext block, so the launched job still completes
                // normally.
                return@withContext
            }

            val previous = repository.getLastWhiteApp("", "")
            // With no previous app, trend starts at 0.
            whiteApp.trend = (previous?.trend ?: -1) + 1
            whiteApp.tomatoIndexId = ""
            whiteApp.scheduleIndexId = ""

            repository.updateWhiteApp(whiteApp)
        }
    }
}
