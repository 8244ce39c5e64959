package com.velnetec.offscreen.mvvm.model.db

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * An app allowed during a lock. Both index ids empty means the global white list; maxLen -1 means
 * no time limit.
 */
@Parcelize
@Entity(indices = [Index("tomatoIndexId"), Index("scheduleIndexId")])
data class WhiteApp(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var tomatoIndexId: String = "",
    var scheduleIndexId: String = "",
    var pkg: String = "",
    var mainActivity: String = "",
    var maxLen: Int = -1,
    var trend: Int = 0,
    var syncState: Int = 0,
    var syncTime: Long = 0,
    var uuid: Long = 0,
    var version: Int = 0,
) : Parcelable {
    @Ignore
    constructor(pkg: String, mainActivity: String, maxLen: Int) : this(0, "", "", pkg, mainActivity, maxLen)

    /** Copy for Java callers (TomatoWithSub.copy, ScheduleWithSub.copy). */
    fun copy(): WhiteApp = copy(id = id)
}
