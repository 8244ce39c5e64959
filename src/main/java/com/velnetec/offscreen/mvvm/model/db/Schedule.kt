package com.velnetec.offscreen.mvvm.model.db

import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * A timed lock. Its white apps are the WhiteApp rows with the same scheduleIndexId; with useTomato
 * it runs the Tomato whose tomatoIndexId matches.
 */
@Parcelize
@Entity(indices = [Index("scheduleIndexId")])
data class Schedule(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var tomatoIndexId: String = "",
    var scheduleIndexId: String = "",
    var startHour: Int = 0,
    var startMinute: Int = 0,
    var validate: Boolean = false,
    var sunday: Boolean = false,
    var monday: Boolean = false,
    var tuesday: Boolean = false,
    var wednesday: Boolean = false,
    var thursday: Boolean = false,
    var friday: Boolean = false,
    var saturday: Boolean = false,
    var useTomato: Boolean = false,
    var endHour: Int = 0,
    var endMinute: Int = 0,
    var isRecycle: Boolean = false,
    var isDenyChange: Boolean = false,
    var trend: Int = 0,
    var syncState: Int = 0,
    var syncTime: Long = 0,
    var uuid: Long = 0,
    var version: Int = 0,
    @Embedded
    var lockConfig: LockConfig = LockConfig(),
) : Parcelable {
    /**
     * Copy for Java callers (ScheduleWithSub.copy); the LockConfig is copied too, so editing the
     * copy leaves this row untouched.
     */
    fun copy(): Schedule = copy(lockConfig = lockConfig.copy())
}
