/*
 * Holds one row of the DayLimit table: a database-assigned id, a long limit value and two boolean
 * flags. Room builds it through the four-argument constructor and reads it through the getters,
 * while equals, hashCode and toString all work on the same four fields together. The id is the
 * only field without a setter, so a row with a different key must be made with copy or the
 * constructor.
 */
package com.velnetec.offscreen.mvvm.model.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 每日使用限制设置
 */
@Entity
public final class DayLimit {
    /**
     * With autoGenerate, an id of 0 marks a row not yet stored: the DAO's insert turns 0 into NULL
     * so that SQLite picks the key.
     */
    @PrimaryKey(autoGenerate = true)
    private final long id;
    private long allDayLimit;
    private boolean isIncludeWhite;
    private boolean isDenyChange;

    public DayLimit(long id, long allDayLimit, boolean isIncludeWhite, boolean isDenyChange) {
        this.id = id;
        this.allDayLimit = allDayLimit;
        this.isIncludeWhite = isIncludeWhite;
        this.isDenyChange = isDenyChange;
    }

    public final long component1() {
        return this.id;
    }

    /**
     * Default row: id 0 so that an insert gets a fresh key, allDayLimit -1, and both flags false.
     */
    public DayLimit() {
        this(0, -1, false, false);
    }

    public final long component2() {
        return this.allDayLimit;
    }

    public final boolean component3() {
        return this.isIncludeWhite;
    }

    public final boolean component4() {
        return this.isDenyChange;
    }

    @NotNull
    public final DayLimit copy(long id, long allDayLimit, boolean isIncludeWhite, boolean isDenyChange) {
        return new DayLimit(id, allDayLimit, isIncludeWhite, isDenyChange);
    }

    /**
     * Each mask bit takes one field from dayLimit instead of from the argument: bit 1 is id, 2 is
     * allDayLimit, 4 is isIncludeWhite and 8 is isDenyChange. For example, mask 2 keeps dayLimit's
     * allDayLimit and uses the passed id and flags.
     */
    public static DayLimit copy$default(DayLimit dayLimit, long id, long allDayLimit, boolean isIncludeWhite, boolean isDenyChange, int mask, Object marker) {
        if ((mask & 1) != 0) {
            id = dayLimit.id;
        }

        if ((mask & 2) != 0) {
            allDayLimit = dayLimit.allDayLimit;
        }

        if ((mask & 4) != 0) {
            isIncludeWhite = dayLimit.isIncludeWhite;
        }

        if ((mask & 8) != 0) {
            isDenyChange = dayLimit.isDenyChange;
        }

        return dayLimit.copy(id, allDayLimit, isIncludeWhite, isDenyChange);
    }

    @NotNull
    public final DayLimit copy() {
        // Mask 15 sets all four bits, so every passed value is ignored and the result is a
        // separate instance equal to this one.
        return copy$default(this, 0L, 0L, false, false, 15, null);
    }

    @Override
    @NotNull
    public String toString() {
        return "DayLimit(id=" + this.id + ", allDayLimit=" + this.allDayLimit + ", isIncludeWhite=" + this.isIncludeWhite + ", isDenyChange=" + this.isDenyChange + ")";
    }

    @Override
    public boolean equals(@Nullable Object object) {
        // The same reference returns true at once; null or any other type fails the instanceof
        // test and returns false.
        if (this != object) {
            if (object instanceof DayLimit) {
                DayLimit other = (DayLimit)object;

                if (this.id == other.id && this.allDayLimit == other.allDayLimit && this.isIncludeWhite == other.isIncludeWhite && this.isDenyChange == other.isDenyChange) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Worked number: the default row hashes to 0, because Long.hashCode(-1) XORs two all-ones
        // halves to 0. A row with id 1, limit 60, true, false gives ((1*31+60)*31+1)*31+0 = 87482.
        int idHash = Long.hashCode(this.id);
        int allDayLimitHash = Long.hashCode(this.allDayLimit);
        int includeWhiteHash = this.isIncludeWhite ? 1 : 0;
        if (includeWhiteHash != 0) {
            includeWhiteHash = 1;
        }

        int denyChangeHash = this.isDenyChange ? 1 : 0;
        if (denyChangeHash != 0) {
            denyChangeHash = 1;
        }

        return ((idHash * 31 + allDayLimitHash) * 31 + includeWhiteHash) * 31 + denyChangeHash;
    }

    public final long getId() {
        return this.id;
    }

    public final long getAllDayLimit() {
        return this.allDayLimit;
    }

    public final void setAllDayLimit(long allDayLimit) {
        this.allDayLimit = allDayLimit;
    }

    public final boolean isIncludeWhite() {
        return this.isIncludeWhite;
    }

    public final void setIncludeWhite(boolean includeWhite) {
        this.isIncludeWhite = includeWhite;
    }

    public final boolean isDenyChange() {
        return this.isDenyChange;
    }

    public final void setDenyChange(boolean denyChange) {
        this.isDenyChange = denyChange;
    }
}
