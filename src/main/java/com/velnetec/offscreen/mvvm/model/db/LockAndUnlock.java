/*
 * Holds a mutable pair of a long time and a boolean type, with Kotlin data-class style copy,
 * equality, hashing and text form. Equality and the hash both read both fields, so changing either
 * field while an instance is a key in a hash-based set or map leaves it filed under the old hash.
 */
package com.velnetec.offscreen.mvvm.model.db;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LockAndUnlock {
    private long time;
    private boolean type;

    public LockAndUnlock(long time, boolean type) {
        this.time = time;
        this.type = type;
    }

    public final long getTime() {
        return this.time;
    }

    public final boolean isType() {
        return this.type;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setType(boolean type) {
        this.type = type;
    }

    // Default-argument helper: each bit set in mask keeps the current value of that field.
    public static LockAndUnlock copy$default(LockAndUnlock lockAndUnlock, long time, boolean type, int mask, Object marker) {
        // For example, mask 1 keeps this instance's time but takes the passed type, and mask 3
        // ignores both passed values; the marker argument is never read.
        return lockAndUnlock.copy((mask & 1) != 0 ? lockAndUnlock.time : time, (mask & 2) != 0 ? lockAndUnlock.type : type);
    }

    /**
     * readTime and readType return the same fields as getTime and isType.
     */
    public final long readTime() {
        return this.time;
    }

    public final boolean readType() {
        return this.type;
    }

    @NotNull
    public final LockAndUnlock copy(long time, boolean type) {
        return new LockAndUnlock(time, type);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof LockAndUnlock) {
                LockAndUnlock lockAndUnlock = (LockAndUnlock) obj;
                if (this.time == lockAndUnlock.time) {
                    if (this.type == lockAndUnlock.type) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The time's hash is multiplied by 31 and then 1 is added for true or 0 for false, so (0,
        // true) hashes to 1.
        int result = Long.hashCode(this.time) * 31;
        return result + (this.type ? 1 : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "LockAndUnlock(time=" + this.time + ", type=" + this.type + ")";
    }
}
