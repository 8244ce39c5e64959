package com.velnetec.offscreen.mvvm.model.db

import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * A pomodoro plan. Its white apps are the WhiteApp rows with the same tomatoIndexId.
 */
@Parcelize
@Entity(indices = [Index("tomatoIndexId")])
data class Tomato(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var tomatoIndexId: String = "",
    var title: String = "",
    var tomatoWorkLength: Int = 0,
    var tomatoRestLength: Int = 0,
    var tomatoCount: Int = 0,
    var tomatoLongRestPerCount: Int = 0,
    var tomatoLongRestLength: Int = 0,
    var trend: Int = 0,
    var syncState: Int = 0,
    var syncTime: Long = 0,
    var uuid: Long = 0,
    var version: Int = 0,
    @Embedded
    var lockConfig: LockConfig = LockConfig(),
) : Parcelable {
    /**
     * Copy for Java callers (TomatoWithSub.copy); the LockConfig is copied too, so editing the
     * copy leaves this row untouched.
     */
    fun copy(): Tomato = copy(lockConfig = lockConfig.copy())
}
