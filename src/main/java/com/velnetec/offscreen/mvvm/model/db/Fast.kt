package com.velnetec.offscreen.mvvm.model.db

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * One-tap lock preset. length is the lock length in minutes; the list is sorted by trend.
 */
@Parcelize
@Entity
data class Fast @JvmOverloads constructor(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var length: Int = 0,
    var trend: Int = 0,
    var syncState: Int = 0,
    var syncTime: Long = 0,
    var uuid: Long = 0,
    var version: Int = 0,
) : Parcelable
