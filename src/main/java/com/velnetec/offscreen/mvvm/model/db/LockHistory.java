/*
 * Describes one lock record as a Room entity: Room maps the fields to columns and assigns id when
 * a row with id 0 is inserted. The class follows a Kotlin data class, with a full constructor, a
 * defaults constructor, copy, a bitmask-driven copy$default, and equals, hashCode and toString
 * over all fourteen fields. Every field has a setter and two readers, a readX method and a getX or
 * isX method, which return the same value. The three string fields are non-null: the constructor,
 * copy and their setters throw on null.
 */
package com.velnetec.offscreen.mvvm.model.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Entity
public final class LockHistory {
    /**
     * With autoGenerate, Room treats an id of 0 as unset on insert and writes a generated key
     * instead, so records built for insertion should keep id 0.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * Non-null: a null title fails in the constructor, in copy and in setTitle.
     */
    @NotNull
    private String title;
    private long startTime;
    private long trueStartTime;
    private long timeLength;
    private long trueTimeLength;
    private int lockType;
    /**
     * The no-argument constructor sets this to -1, while every other numeric field starts at 0.
     */
    private int simpleLockLength;
    @NotNull
    private String tomatoIndexId;
    @NotNull
    private String scheduleIndexId;
    /**
     * The four flags keep their "is" prefix in the field names; readFinish and isFinish both
     * return isFinish, and the same pairing holds for the other three.
     */
    private boolean isFinish;
    private boolean isForceQuit;
    private boolean isSynced;
    private boolean isGeneratedCard;

    /**
     * The three string checks run before any field is assigned, so a null argument throws and no
     * instance is produced.
     */
    public LockHistory(long id, @NotNull String title, long startTime, long trueStartTime, long timeLength, long trueTimeLength, int lockType, int simpleLockLength, @NotNull String tomatoIndexId, @NotNull String scheduleIndexId, boolean isFinish, boolean isForceQuit, boolean isSynced, boolean isGeneratedCard) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(tomatoIndexId, "tomatoIndexId");
        Intrinsics.checkNotNullParameter(scheduleIndexId, "scheduleIndexId");
        this.id = id;
        this.title = title;
        this.startTime = startTime;
        this.trueStartTime = trueStartTime;
        this.timeLength = timeLength;
        this.trueTimeLength = trueTimeLength;
        this.lockType = lockType;
        this.simpleLockLength = simpleLockLength;
        this.tomatoIndexId = tomatoIndexId;
        this.scheduleIndexId = scheduleIndexId;
        this.isFinish = isFinish;
        this.isForceQuit = isForceQuit;
        this.isSynced = isSynced;
        this.isGeneratedCard = isGeneratedCard;
    }

    /**
     * The read* methods duplicate the get* and is* accessors further down; both sets return the
     * same fields, so either may be used.
     */
    public final boolean readFinish() {
        return this.isFinish;
    }

    public final boolean readForceQuit() {
        return this.isForceQuit;
    }

    public final boolean readGeneratedCard() {
        return this.isGeneratedCard;
    }

    public final boolean readSynced() {
        return this.isSynced;
    }

    /**
     * Every setter changes a field that equals and hashCode read. An instance should therefore not
     * be mutated while it is a key in a hash-based set or map, or it will be filed under its old
     * hash.
     */
    public final void setFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public final void setForceQuit(boolean isForceQuit) {
        this.isForceQuit = isForceQuit;
    }

    public final void setGeneratedCard(boolean isGeneratedCard) {
        this.isGeneratedCard = isGeneratedCard;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public final void setScheduleIndexId(@NotNull String scheduleIndexId) {
        // "<set-?>" is the parameter name that the thrown exception reports for a null value.
        Intrinsics.checkNotNullParameter(scheduleIndexId, "<set-?>");
        this.scheduleIndexId = scheduleIndexId;
    }

    public final void setSimpleLockLength(int simpleLockLength) {
        this.simpleLockLength = simpleLockLength;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setSynced(boolean isSynced) {
        this.isSynced = isSynced;
    }

    public final void setTimeLength(long timeLength) {
        this.timeLength = timeLength;
    }

    public final void setTitle(@NotNull String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final void setTomatoIndexId(@NotNull String tomatoIndexId) {
        Intrinsics.checkNotNullParameter(tomatoIndexId, "<set-?>");
        this.tomatoIndexId = tomatoIndexId;
    }

    public final void setTrueStartTime(long trueStartTime) {
        this.trueStartTime = trueStartTime;
    }

    public final void setTrueTimeLength(long trueTimeLength) {
        this.trueTimeLength = trueTimeLength;
    }

    public final long readId() {
        return this.id;
    }

    public final int readLockType() {
        return this.lockType;
    }

    @NotNull
    public final String readScheduleIndexId() {
        return this.scheduleIndexId;
    }

    public final int readSimpleLockLength() {
        return this.simpleLockLength;
    }

    public final long readStartTime() {
        return this.startTime;
    }

    public final long readTimeLength() {
        return this.timeLength;
    }

    @NotNull
    public final String readTitle() {
        return this.title;
    }

    @NotNull
    public final String readTomatoIndexId() {
        return this.tomatoIndexId;
    }

    public final long readTrueStartTime() {
        return this.trueStartTime;
    }

    public final long readTrueTimeLength() {
        return this.trueTimeLength;
    }

    /**
     * Builds an empty record with id 0, so that an insert gets a generated key. The three strings
     * are empty, all flags are false, every number is 0 except simpleLockLength, which is -1.
     */
    public LockHistory() {
        this(0, "", 0, 0, 0, 0, 0, -1, "", "", false, false, false, false);
    }

    // Default-argument helper: each bit set in mask keeps the current value of that field.
    public static LockHistory copy$default(LockHistory lockHistory, long id, String title, long startTime, long trueStartTime, long timeLength, long trueTimeLength, int lockType, int simpleLockLength, String tomatoIndexId, String scheduleIndexId, boolean isFinish, boolean isForceQuit, boolean isSynced, boolean isGeneratedCard, int mask, Object marker) {
        // Bit k of mask, from 1 for id up to 8192 for isGeneratedCard, follows the parameter
        // order. For example, mask 1024 | 4096 = 5120 keeps this record's isFinish and isSynced
        // and takes every other passed value. copy still null-checks the strings, so a null string
        // whose bit is clear throws. The marker argument is not read.
        return lockHistory.copy((mask & 1) != 0 ? lockHistory.id : id, (mask & 2) != 0 ? lockHistory.title : title, (mask & 4) != 0 ? lockHistory.startTime : startTime, (mask & 8) != 0 ? lockHistory.trueStartTime : trueStartTime, (mask & 16) != 0 ? lockHistory.timeLength : timeLength, (mask & 32) != 0 ? lockHistory.trueTimeLength : trueTimeLength, (mask & 64) != 0 ? lockHistory.lockType : lockType, (mask & 128) != 0 ? lockHistory.simpleLockLength : simpleLockLength, (mask & 256) != 0 ?  lockHistory.tomatoIndexId : tomatoIndexId, (mask & 512) != 0 ? lockHistory.scheduleIndexId : scheduleIndexId, (mask & 1024) != 0 ? lockHistory.isFinish : isFinish, (mask & 2048) != 0 ? lockHistory.isForceQuit : isForceQuit, (mask & 4096) != 0 ? lockHistory.isSynced : isSynced, (mask & 8192) != 0 ? lockHistory.isGeneratedCard : isGeneratedCard);
    }

    public final long getId() {
        return this.id;
    }

    @NotNull
    public final String getScheduleIndexId() {
        return this.scheduleIndexId;
    }

    public final boolean isFinish() {
        return this.isFinish;
    }

    public final boolean isForceQuit() {
        return this.isForceQuit;
    }

    public final boolean isSynced() {
        return this.isSynced;
    }

    public final boolean isGeneratedCard() {
        return this.isGeneratedCard;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getTrueStartTime() {
        return this.trueStartTime;
    }

    public final long getTimeLength() {
        return this.timeLength;
    }

    public final long getTrueTimeLength() {
        return this.trueTimeLength;
    }

    public final int getLockType() {
        return this.lockType;
    }

    public final int getSimpleLockLength() {
        return this.simpleLockLength;
    }

    @NotNull
    public final String getTomatoIndexId() {
        return this.tomatoIndexId;
    }

    @NotNull
    public final LockHistory copy(long id, @NotNull String title, long startTime, long trueStartTime, long timeLength, long trueTimeLength, int lockType, int simpleLockLength, @NotNull String tomatoIndexId, @NotNull String scheduleIndexId, boolean isFinish, boolean isForceQuit, boolean isSynced, boolean isGeneratedCard) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(tomatoIndexId, "tomatoIndexId");
        Intrinsics.checkNotNullParameter(scheduleIndexId, "scheduleIndexId");
        // Returns a new record. The source is left untouched, and the String references are shared
        // between the two.
        return new LockHistory(id, title, startTime, trueStartTime, timeLength, trueTimeLength, lockType, simpleLockLength, tomatoIndexId, scheduleIndexId, isFinish, isForceQuit, isSynced, isGeneratedCard);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof LockHistory) {
                LockHistory lockHistory = (LockHistory) obj;
                // All fourteen fields take part, id included. So a record before insert, with id
                // 0, is not equal to the same content after setId stores its generated key.
                if (this.id == lockHistory.id && Intrinsics.areEqual(this.title, lockHistory.title) && this.startTime == lockHistory.startTime &&
                        this.trueStartTime == lockHistory.trueStartTime && this.timeLength == lockHistory.timeLength && this.trueTimeLength == lockHistory.trueTimeLength && this.lockType == lockHistory.lockType && this.simpleLockLength == lockHistory.simpleLockLength && Intrinsics.areEqual(this.tomatoIndexId, lockHistory.tomatoIndexId) && Intrinsics.areEqual(this.scheduleIndexId, lockHistory.scheduleIndexId) && this.isFinish == lockHistory.isFinish && this.isForceQuit == lockHistory.isForceQuit && this.isSynced == lockHistory.isSynced && this.isGeneratedCard == lockHistory.isGeneratedCard) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order: each step multiplies the running value by 31 and
        // adds the next field's hash. Ints are added directly and booleans add 1 or 0. For the
        // no-argument record only simpleLockLength is non-zero, so the result is -1 × 31^6 =
        // -887503681.
        int result = Long.hashCode(this.id) * 31;
        String title = this.title;
        int withTimes = (((((((result + (title != null ? title.hashCode() : 0)) * 31 + Long.hashCode(this.startTime)) * 31
                + Long.hashCode(this.trueStartTime)) * 31 + Long.hashCode(this.timeLength)) * 31
                + Long.hashCode(this.trueTimeLength)) * 31 + this.lockType) * 31 + this.simpleLockLength) * 31;
        String tomatoIndexId = this.tomatoIndexId;
        int withTomato = (withTimes + (tomatoIndexId != null ? tomatoIndexId.hashCode() : 0)) * 31;
        String scheduleIndexId = this.scheduleIndexId;
        int withSchedule = (withTomato + (scheduleIndexId != null ? scheduleIndexId.hashCode() : 0)) * 31;
        // Each flag adds 1 when true and 0 when false before the next multiply by 31.
        int withFinish = (withSchedule + (this.isFinish ? 1 : 0)) * 31;
        int withForceQuit = (withFinish + (this.isForceQuit ? 1 : 0)) * 31;
        int withSynced = (withForceQuit + (this.isSynced ? 1 : 0)) * 31;
        return withSynced + (this.isGeneratedCard ? 1 : 0);
    }

    @Override
    @NotNull
    public String toString() {
        // Lists every field in constructor order, matching the data-class text form, for example
        // "LockHistory(id=0, title=, ...)" for an empty record.
        return "LockHistory(id=" + this.id + ", title=" + this.title + ", startTime=" + this.startTime
                + ", trueStartTime=" + this.trueStartTime + ", timeLength=" + this.timeLength
                + ", trueTimeLength=" + this.trueTimeLength + ", lockType=" + this.lockType
                + ", simpleLockLength=" + this.simpleLockLength + ", tomatoIndexId=" + this.tomatoIndexId
                + ", scheduleIndexId=" + this.scheduleIndexId + ", isFinish=" + this.isFinish
                + ", isForceQuit=" + this.isForceQuit + ", isSynced=" + this.isSynced
                + ", isGeneratedCard=" + this.isGeneratedCard + ")";
    }
}
