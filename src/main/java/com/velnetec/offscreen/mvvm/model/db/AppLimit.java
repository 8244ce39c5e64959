/*
 * Holds one limit row for an app package as a Room entity: the package name, an all-day flag,
 * start and end times, a limit length, a trend value and the fields syncState, syncTime, uuid and
 * version. Every constructor and both copy methods end in the eleven-argument constructor,
 * directly or through the mask-driven one. equals, hashCode and toString all cover the same eleven
 * fields, so two rows with the same id but different limits are unequal. The setters change the
 * object in place, so an instance held in a hashed set or map gets a new hash when it is edited.
 */
package com.velnetec.offscreen.mvvm.model.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Room maps each field to a column of the AppLimit table, and the DAO's SQL names the eleven
 * columns in this field order.
 */
@Entity
public final class AppLimit {

    /**
     * With autoGenerate, an id of 0 marks a row not yet saved: the DAO's insert binds 0 through
     * nullif, which turns it into NULL, so SQLite assigns the next rowid.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * Declared non-null; the main constructor, copy and setAppPkg each throw on null through
     * Intrinsics.
     */
    @NotNull
    private String appPkg;

    private boolean ifAllDay;

    private long startTime;

    private long endTime;

    private long limitLength;

    private int trend;

    private int syncState;

    private long syncTime;

    private long uuid;

    private int version;

    /**
     * The other constructors and copy all end here, so every instance, including rows read from
     * the database, goes through the Intrinsics.checkNotNullParameter call on appPkg.
     */
    public AppLimit(long id, @NotNull String appPkg, boolean ifAllDay, long startTime, long endTime, long limitLength, int trend, int syncState, long syncTime, long uuid, int version) {
        // The check runs before any field is assigned, so a rejected call never yields a partly
        // filled object.
        Intrinsics.checkNotNullParameter(appPkg, "appPkg");
        this.id = id;
        this.appPkg = appPkg;
        this.ifAllDay = ifAllDay;
        this.startTime = startTime;
        this.endTime = endTime;
        this.limitLength = limitLength;
        this.trend = trend;
        this.syncState = syncState;
        this.syncTime = syncTime;
        this.uuid = uuid;
        this.version = version;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public AppLimit(long id, String appPkg, boolean ifAllDay, long startTime, long endTime, long limitLength, int trend, int syncState, long syncTime, long uuid, int version, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2047 has every bit from 1 to 1024 set and replaces every argument, giving
        // id 0, appPkg "", ifAllDay true, startTime 0, endTime 86340, limitLength 7200 and zero
        // for the other fields; mask 34 (2 + 32) replaces only appPkg and limitLength.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? "" : appPkg, (mask & 4) != 0 ? true : ifAllDay, (mask & 8) != 0 ? 0L : startTime, (mask & 16) != 0 ? 86340L : endTime, (mask & 32) != 0 ? 7200L : limitLength, (mask & 64) != 0 ? 0 : trend, (mask & 128) != 0 ? 0 : syncState, (mask & 256) != 0 ? 0L : syncTime, (mask & 512) != 0 ? 0L : uuid, (mask & 1024) != 0 ? 0 : version);
    }

    public AppLimit() {
        // The null passed for appPkg never reaches the main constructor's null check, because bit
        // 2 of mask 2047 swaps it for the empty string; the false passed for ifAllDay likewise
        // becomes true.
        this(0L, null, false, 0L, 0L, 0L, 0, 0, 0L, 0L, 0, 2047, null);
    }

    // Each set bit in mask keeps the current value of the matching field
    public static AppLimit copy$default(AppLimit appLimit, long id, String appPkg, boolean ifAllDay, long startTime, long endTime, long limitLength, int trend, int syncState, long syncTime, long uuid, int version, int mask, Object marker) {
        // Example: mask 1 keeps the current id and takes every other field from the arguments,
        // while mask 2047 ignores all arguments and returns a new object equal to appLimit.
        return appLimit.copy((mask & 1) != 0 ? appLimit.id : id, (mask & 2) != 0 ? appLimit.appPkg : appPkg, (mask & 4) != 0 ? appLimit.ifAllDay : ifAllDay, (mask & 8) != 0 ? appLimit.startTime : startTime, (mask & 16) != 0 ? appLimit.endTime : endTime, (mask & 32) != 0 ? appLimit.limitLength : limitLength, (mask & 64) != 0 ? appLimit.trend : trend, (mask & 128) != 0 ? appLimit.syncState : syncState, (mask & 256) != 0 ? appLimit.syncTime : syncTime, (mask & 512) != 0 ? appLimit.uuid : uuid, (mask & 1024) != 0 ? appLimit.version : version);
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setIfAllDay(boolean ifAllDay) {
        this.ifAllDay = ifAllDay;
    }

    public final void setLimitLength(long limitLength) {
        this.limitLength = limitLength;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setSyncState(int syncState) {
        this.syncState = syncState;
    }

    public final void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public final void setTrend(int trend) {
        this.trend = trend;
    }

    public final void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    /**
     * componentN returns the Nth field in declaration order, so component10 is uuid and
     * component11 is version, even though both appear here before component2.
     */
    public final long component1() {
        return this.id;
    }

    public final long component10() {
        return this.uuid;
    }

    public final int component11() {
        return this.version;
    }

    @NotNull
    public final String component2() {
        return this.appPkg;
    }

    public final boolean component3() {
        return this.ifAllDay;
    }

    public final long component4() {
        return this.startTime;
    }

    public final long component5() {
        return this.endTime;
    }

    public final long component6() {
        return this.limitLength;
    }

    public final int component7() {
        return this.trend;
    }

    public final int component8() {
        return this.syncState;
    }

    public final long component9() {
        return this.syncTime;
    }

    @NotNull
    public final AppLimit copy(long id, @NotNull String appPkg, boolean ifAllDay, long startTime, long endTime, long limitLength, int trend, int syncState, long syncTime, long uuid, int version) {
        Intrinsics.checkNotNullParameter(appPkg, "appPkg");
        return new AppLimit(id, appPkg, ifAllDay, startTime, endTime, limitLength, trend, syncState, syncTime, uuid, version);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Identity gives true at once; otherwise all eleven fields must match, and appPkg is
        // compared with Intrinsics.areEqual, which treats two nulls as equal.
        if (this != obj) {
            if (obj instanceof AppLimit) {
                AppLimit appLimit = (AppLimit) obj;
                if (this.id == appLimit.id && Intrinsics.areEqual(this.appPkg, appLimit.appPkg) && this.ifAllDay == appLimit.ifAllDay && this.startTime == appLimit.startTime && this.endTime == appLimit.endTime && this.limitLength == appLimit.limitLength && this.trend == appLimit.trend && this.syncState == appLimit.syncState && this.syncTime == appLimit.syncTime && this.uuid == appLimit.uuid && this.version == appLimit.version) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @NotNull
    public final String getAppPkg() {
        return this.appPkg;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final long getId() {
        return this.id;
    }

    public final boolean getIfAllDay() {
        return this.ifAllDay;
    }

    public final long getLimitLength() {
        return this.limitLength;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final int getSyncState() {
        return this.syncState;
    }

    public final long getSyncTime() {
        return this.syncTime;
    }

    public final int getTrend() {
        return this.trend;
    }

    public final long getUuid() {
        return this.uuid;
    }

    public final int getVersion() {
        return this.version;
    }

    @Override
    public int hashCode() {
        // Folds the same eleven fields that equals compares, multiplying by 31 at each step with
        // int overflow wrapping, so equal objects always hash equally; a null appPkg adds 0.
        int result = Long.hashCode(this.id) * 31;
        String str = this.appPkg;
        int hashCode = (result + (str != null ? str.hashCode() : 0)) * 31;
        boolean allDay = this.ifAllDay;
        // ifAllDay adds 1 when true and 0 when false.
        int allDayHash = allDay ? 1 : 0;
        if (allDay) {
            allDayHash = 1;
        }
        return ((((((((((((((((hashCode + allDayHash) * 31) + Long.hashCode(this.startTime)) * 31) + Long.hashCode(this.endTime)) * 31) + Long.hashCode(this.limitLength)) * 31) + this.trend) * 31) + this.syncState) * 31) + Long.hashCode(this.syncTime)) * 31) + Long.hashCode(this.uuid)) * 31) + this.version;
    }

    public final void setAppPkg(@NotNull String appPkg) {
        // A null argument throws with the parameter reported as <set-?> rather than appPkg.
        Intrinsics.checkNotNullParameter(appPkg, "<set-?>");
        this.appPkg = appPkg;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    @NotNull
    public String toString() {
        // Prints all eleven fields in declaration order as name=value pairs, without quoting
        // appPkg.
        return "AppLimit(id=" + this.id + ", appPkg=" + this.appPkg + ", ifAllDay=" + this.ifAllDay + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", limitLength=" + this.limitLength + ", trend=" + this.trend + ", syncState=" + this.syncState + ", syncTime=" + this.syncTime + ", uuid=" + this.uuid + ", version=" + this.version + ")";
    }
}
