/*
 * Holds one Schedule row together with the WhiteApp rows that Room links to it by scheduleIndexId,
 * plus an optional TomatoWithSub linked by tomatoIndexId, all filled from the @Embedded and
 * @Relation fields. It crosses an Android Parcel by writing and reading its three parts in a fixed
 * order. It compares, hashes and prints by those three fields. The no-argument copy builds a fresh
 * list and calls copy on each part, while copy with arguments and copy$default store whatever
 * objects they are given.
 */
package com.velnetec.offscreen.mvvm.model.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Embedded;
import androidx.room.Relation;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ScheduleWithSub implements Parcelable {

    /**
     * Room matches the parent row's tomatoIndexId against Tomato rows and builds the nested
     * TomatoWithSub from the match; the field stays null when no Tomato row matches.
     */
    @Relation(parentColumn = "tomatoIndexId", entityColumn = "tomatoIndexId", entity = Tomato.class)
    @Nullable
    private TomatoWithSub tomatoWithSub;

    /**
     * Room fills this with every WhiteApp row whose scheduleIndexId equals the embedded
     * schedule's, giving an empty list rather than null when none match.
     */
    @Relation(parentColumn = "scheduleIndexId", entityColumn = "scheduleIndexId")
    @NotNull
    private List<WhiteApp> whiteList;

    /**
     * The Schedule's columns come straight from the parent row, so its tomatoIndexId and
     * scheduleIndexId are the parent columns that both relations above key on.
     */
    @Embedded
    @NotNull
    private Schedule schedule;

    @NotNull
    public final ScheduleWithSub copy() {
        // A new list means adding to or removing from the copy's whiteList never touches this
        // object's list, and each element is the result of WhiteApp.copy().
        List<WhiteApp> copyWhiteList = new ArrayList<>();
        int i = 0;
        for (final WhiteApp whiteApp : whiteList) {
            int index = i + 1;
            // Guards against the index counter overflowing
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            copyWhiteList.add(whiteApp.copy());
            i = index;
        }

        Schedule copySchedule = schedule.copy();

        // The tomato part is optional, so a null stays null instead of having copy called on it.
        TomatoWithSub copyTomatoWithSub = tomatoWithSub != null ? tomatoWithSub.copy() : null;

        return new ScheduleWithSub(copyTomatoWithSub, copyWhiteList, copySchedule);
    }

    @NotNull
    public final Schedule getSchedule() {
        return schedule;
    }

    public final void setSchedule(@NotNull Schedule schedule) {
        // A null argument throws before the field is assigned, which keeps schedule non-null for
        // copy, parcelling and hashing.
        Intrinsics.checkNotNullParameter(schedule, "<set-?>");
        this.schedule = schedule;
    }

    @Nullable
    public final TomatoWithSub getTomatoWithSub() {
        return tomatoWithSub;
    }

    public final void setTomatoWithSub(@Nullable TomatoWithSub tomatoWithSub) {
        this.tomatoWithSub = tomatoWithSub;
    }

    @NotNull
    public final List<WhiteApp> getWhiteList() {
        return whiteList;
    }

    public final void setWhiteList(@NotNull List<WhiteApp> whiteList) {
        Intrinsics.checkNotNullParameter(whiteList, "<set-?>");
        this.whiteList = whiteList;
    }

    /**
     * The order tomatoWithSub, whiteList, schedule must match the reads in the Parcel constructor,
     * or each reader would get another part's bytes.
     */
    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeParcelable(this.tomatoWithSub, flags);
        parcel.writeTypedList(whiteList);
        parcel.writeParcelable(this.schedule, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds the creator through this public static field, which must be named CREATOR,
     * when it rebuilds objects from a Parcel.
     */
    public static final ScheduleWithSubCreator CREATOR = new ScheduleWithSubCreator();

    public static final class ScheduleWithSubCreator implements Parcelable.Creator<ScheduleWithSub> {
        private ScheduleWithSubCreator() {}

        @Override
        @NotNull
        public ScheduleWithSub createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ScheduleWithSub(parcel);
        }

        @Override
        @NotNull
        public ScheduleWithSub[] newArray(int size) {
            return new ScheduleWithSub[size];
        }
    }

    public ScheduleWithSub(@Nullable TomatoWithSub tomatoWithSub, @NotNull List<WhiteApp> whiteList, @NotNull Schedule schedule) {
        Intrinsics.checkNotNullParameter(whiteList, "whiteList");
        Intrinsics.checkNotNullParameter(schedule, "schedule");
        this.tomatoWithSub = tomatoWithSub;
        this.whiteList = whiteList;
        this.schedule = schedule;
    }

    /**
     * The reads follow writeToParcel's order; if the list read back is null, the whiteList check
     * in the main constructor throws.
     */
    public ScheduleWithSub(@NotNull Parcel parcel) {
        this((TomatoWithSub)parcel.readParcelable(Tomato.class.getClassLoader()), parcel.createTypedArrayList(WhiteApp.CREATOR), (Schedule)parcel.readParcelable(Schedule.class.getClassLoader()));
        Intrinsics.checkNotNullParameter(parcel, "parcel");
    }

    // Each set bit in mask takes that argument from source instead
    public static ScheduleWithSub copy$default(ScheduleWithSub source, TomatoWithSub tomatoWithSub, List whiteList, Schedule schedule, int mask, Object marker) {
        if ((mask & 1) != 0) {
            tomatoWithSub = source.tomatoWithSub;
        }

        if ((mask & 2) != 0) {
            whiteList = source.whiteList;
        }

        if ((mask & 4) != 0) {
            schedule = source.schedule;
        }

        return source.copy(tomatoWithSub, whiteList, schedule);
    }

    /**
     * component1 to component3 return the parts in constructor order for destructuring.
     */
    @Nullable
    public final TomatoWithSub component1() {
        return this.tomatoWithSub;
    }

    @NotNull
    public final List<WhiteApp> component2() {
        return this.whiteList;
    }

    @NotNull
    public final Schedule component3() {
        return this.schedule;
    }

    /**
     * Only a shallow copy: the given objects are stored as they are, so the result shares its list
     * and parts with the caller.
     */
    @NotNull
    public final ScheduleWithSub copy(@Nullable TomatoWithSub tomatoWithSub, @NotNull List<WhiteApp> whiteList, @NotNull Schedule schedule) {
        Intrinsics.checkNotNullParameter(whiteList, "whiteList");
        Intrinsics.checkNotNullParameter(schedule, "schedule");
        return new ScheduleWithSub(tomatoWithSub, whiteList, schedule);
    }

    @Override
    @NotNull
    public String toString() {
        return "ScheduleWithSub(tomatoWithSub=" + this.tomatoWithSub + ", whiteList=" + this.whiteList + ", schedule=" + this.schedule + ")";
    }

    /**
     * Each part's hash is folded in with multiplier 31; for example, hashes 2, 3 and 5 give ((0 +
     * 2) * 31 + 3) * 31 + 5 = 2020, so objects that equals calls equal get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = 0;
        TomatoWithSub tomatoWithSub = this.tomatoWithSub;
        result = (result + (tomatoWithSub != null ? tomatoWithSub.hashCode() : 0)) * 31;
        List whiteList = this.whiteList;
        result = (result + (whiteList != null ? whiteList.hashCode() : 0)) * 31;
        return result + (schedule != null ? schedule.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same reference returns true at once; otherwise the result is true only for another
        // ScheduleWithSub whose three parts are equal under null-safe equals, where list order
        // counts.
        if (this != other) {
            if (other instanceof ScheduleWithSub) {
                ScheduleWithSub that = (ScheduleWithSub)other;
                if (Intrinsics.areEqual(this.tomatoWithSub, that.tomatoWithSub) && Intrinsics.areEqual(this.whiteList, that.whiteList) && Intrinsics.areEqual(this.schedule, that.schedule)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }
}
