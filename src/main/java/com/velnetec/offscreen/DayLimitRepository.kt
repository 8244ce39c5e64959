/*
 * Forwards the daily limit to DayLimitDao, with no logic of its own: a LiveData to observe it, and
 * suspend insert and update to write it.
 */
package com.velnetec.offscreen

import androidx.lifecycle.LiveData
import com.velnetec.offscreen.mvvm.model.db.DayLimit
import com.velnetec.offscreen.mvvm.model.db.DayLimitDao

class DayLimitRepository(private val dayLimitDao: DayLimitDao) {
    fun observeDayLimit(): LiveData<DayLimit> = dayLimitDao.getDayLimit()

    suspend fun insertDayLimit(dayLimit: DayLimit) = dayLimitDao.insert(dayLimit)

    suspend fun updateDayLimit(dayLimit: DayLimit) = dayLimitDao.update(dayLimit)
}
