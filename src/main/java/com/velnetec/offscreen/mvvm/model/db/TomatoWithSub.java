/*
 * Pairs one Tomato row with the WhiteApp rows that Room links to it by tomatoIndexId, and serves
 * as the optional tomato part nested inside ScheduleWithSub. It crosses an Android Parcel as
 * tomato, then whiteList. It compares, hashes and prints by those two fields. The no-argument copy
 * rebuilds the list and copies each part, while copy with arguments and copy$default store the
 * given objects as they are.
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

public final class TomatoWithSub implements Parcelable {

    /**
     * The Tomato's columns come straight from the parent row, including the tomatoIndexId that the
     * relation below keys on.
     */
    @Embedded
    @NotNull
    private Tomato tomato;

    /**
     * Room fills this with every WhiteApp row that has a matching tomatoIndexId, giving an empty
     * list rather than null when none match.
     */
    @Relation(parentColumn = "tomatoIndexId", entityColumn = "tomatoIndexId")
    @NotNull
    private List<WhiteApp> whiteList;

    @NotNull
    public final TomatoWithSub copy() {
        // The Tomato and each WhiteApp go through their own copy(), and the list is new, so adding
        // to or removing from the copy's list leaves this one unchanged.
        Tomato copyTomato = tomato.copy();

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

        return new TomatoWithSub(copyTomato, copyWhiteList);
    }

    @NotNull
    public final Tomato getTomato() {
        return tomato;
    }

    public final void setTomato(@NotNull Tomato tomato) {
        // A null argument throws before the field is assigned, which keeps tomato non-null for
        // copy, hashing and parcelling.
        Intrinsics.checkNotNullParameter(tomato, "<set-?>");
        this.tomato = tomato;
    }

    @NotNull
    public final List<WhiteApp> getWhiteList() {
        return whiteList;
    }

    public final void setWhiteList(@NotNull List<WhiteApp> whiteList) {
        Intrinsics.checkNotNullParameter(whiteList, "<set-?>");
        this.whiteList = whiteList;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The order tomato, then whiteList, must match the reads in the Parcel constructor.
        parcel.writeParcelable(this.tomato, flags);
        parcel.writeTypedList(whiteList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild TomatoWithSub objects,
     * including the one nested in a parcelled ScheduleWithSub.
     */
    public static final TomatoWithSubCreator CREATOR = new TomatoWithSubCreator();

    public static final class TomatoWithSubCreator implements Parcelable.Creator<TomatoWithSub> {
        private TomatoWithSubCreator() {}

        @Override
        @NotNull
        public TomatoWithSub createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new TomatoWithSub(parcel);
        }

        @Override
        @NotNull
        public TomatoWithSub[] newArray(int size) {
            return new TomatoWithSub[size];
        }
    }

    public TomatoWithSub(@NotNull Tomato tomato, @NotNull List<WhiteApp> whiteList) {
        Intrinsics.checkNotNullParameter(tomato, "tomato");
        Intrinsics.checkNotNullParameter(whiteList, "whiteList");
        this.tomato = tomato;
        this.whiteList = whiteList;
    }

    public TomatoWithSub(@NotNull Parcel parcel) {
        // If the tomato or the list reads back as null, the non-null checks in the main
        // constructor throw.
        this((Tomato) parcel.readParcelable(Tomato.class.getClassLoader()), parcel.createTypedArrayList(WhiteApp.CREATOR));
        Intrinsics.checkNotNullParameter(parcel, "parcel");
    }

    // Each set bit in mask takes that argument from source instead
    public static TomatoWithSub copy$default(TomatoWithSub source, Tomato tomato, List whiteList, int mask, Object marker) {
        if ((mask & 1) != 0) {
            tomato = source.tomato;
        }

        if ((mask & 2) != 0) {
            whiteList = source.whiteList;
        }

        return source.copy(tomato, whiteList);
    }

    @NotNull
    public final Tomato component1() {
        return this.tomato;
    }

    @NotNull
    public final List<WhiteApp> component2() {
        return this.whiteList;
    }

    @NotNull
    public final TomatoWithSub copy(@NotNull Tomato tomato, @NotNull List<WhiteApp> whiteList) {
        Intrinsics.checkNotNullParameter(tomato, "tomato");
        Intrinsics.checkNotNullParameter(whiteList, "whiteList");
        return new TomatoWithSub(tomato, whiteList);
    }

    @Override
    @NotNull
    public String toString() {
        return "TomatoWithSub(tomato=" + this.tomato + ", whiteList=" + this.whiteList + ")";
    }

    @Override
    public int hashCode() {
        Tomato tomato = this.tomato;
        // The tomato's hash is scaled by 31 and the list's hash is added; for example, tomato hash
        // 2 and list hash 3 give 2 * 31 + 3 = 65.
        int result = (tomato != null ? tomato.hashCode() : 0) * 31;
        List whiteList = this.whiteList;
        return result + (whiteList != null ? whiteList.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same reference returns true at once; otherwise the result is true only for a
        // TomatoWithSub with an equal tomato and a list equal element by element, in order.
        if (this != other) {
            if (other instanceof TomatoWithSub) {
                TomatoWithSub that = (TomatoWithSub)other;
                if (Intrinsics.areEqual(this.tomato, that.tomato) && Intrinsics.areEqual(this.whiteList, that.whiteList)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }
}
