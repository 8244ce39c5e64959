/*
 * Passes app-limit reads and writes straight to AppLimitDao and adds no logic of its own: a
 * LiveData for observers, plus suspend queries and changes to call from coroutines.
 */
package com.velnetec.offscreen

import androidx.lifecycle.LiveData
import com.velnetec.offscreen.mvvm.model.db.AppLimit
import com.velnetec.offscreen.mvvm.model.db.AppLimitDao

class AppLimitRepository(private val appLimitDao: AppLimitDao) {
    fun observeAppLimits(): LiveData<List<AppLimit>> = appLimitDao.getAllLive()

    /**
     * The limits whose syncState is the given one.
     */
    suspend fun queryAppLimits(syncState: Int): List<AppLimit> = appLimitDao.getBySyncState(syncState)

    suspend fun getAppLimits(): List<AppLimit> = appLimitDao.getAll()

    /**
     * Null when no limit is stored.
     */
    suspend fun getLastAppLimit(): AppLimit? = appLimitDao.getLatest()

    suspend fun insertAppLimit(appLimit: AppLimit) = appLimitDao.insert(appLimit)

    suspend fun updateAppLimit(appLimit: AppLimit) = appLimitDao.update(appLimit)

    suspend fun deleteAppLimit(appLimit: AppLimit) = appLimitDao.delete(appLimit)
}
