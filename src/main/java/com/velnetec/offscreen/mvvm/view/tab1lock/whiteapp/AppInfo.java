/*
 * Describes one selectable app entry by package name, main activity name, icon and display label,
 * plus a mutable select flag. The constructor and copy reject null for the four reference fields
 * through Intrinsics checks before storing them. copyDefault builds a new instance whose masked
 * fields come from an existing one, then routes through copy so the same checks apply. equals and
 * hashCode both cover all five fields, including select.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock.whiteapp;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 白名单应用列表项
 */
public final class AppInfo {
    @NotNull
    private final String pkg;
    @NotNull
    private final String mainActivity;
    @NotNull
    private final Drawable appIcon;
    @NotNull
    private final String appName;
    /**
     * The only mutable field, and it takes part in equals and hashCode.
     */
    private boolean select;

    public final boolean getSelect() {
        return this.select;
    }

    /**
     * Changing select changes equals and hashCode results, so an instance flipped while held in a
     * hash-based set or map can no longer be found there.
     */
    public final void setSelect(boolean select) {
        this.select = select;
    }

    public AppInfo(@NotNull String pkg, @NotNull String mainActivity, @NotNull Drawable appIcon, @NotNull String appName, boolean select) {
        Intrinsics.checkNotNullParameter(pkg, "pkg");
        Intrinsics.checkNotNullParameter(mainActivity, "mainActivity");
        Intrinsics.checkNotNullParameter(appIcon, "appIcon");
        Intrinsics.checkNotNullParameter(appName, "appName");
        this.pkg = pkg;
        this.mainActivity = mainActivity;
        this.appIcon = appIcon;
        this.appName = appName;
        this.select = select;
    }

    @NotNull
    public final Drawable getAppIcon() {
        return this.appIcon;
    }

    @NotNull
    public final String getAppName() {
        return this.appName;
    }

    @NotNull
    public final String getMainActivity() {
        return this.mainActivity;
    }

    @NotNull
    public final String getPkg() {
        return this.pkg;
    }

    /**
     * component1 to component5 return the fields in constructor order, for positional unpacking.
     */
    @NotNull
    public final String component1() {
        return this.pkg;
    }

    @NotNull
    public final String component2() {
        return this.mainActivity;
    }

    @NotNull
    public final Drawable component3() {
        return this.appIcon;
    }

    @NotNull
    public final String component4() {
        return this.appName;
    }

    public final boolean component5() {
        return this.select;
    }

    @NotNull
    public final AppInfo copy(@NotNull String pkg, @NotNull String mainActivity, @NotNull Drawable appIcon, @NotNull String appName, boolean select) {
        Intrinsics.checkNotNullParameter(pkg, "pkg");
        Intrinsics.checkNotNullParameter(mainActivity, "mainActivity");
        Intrinsics.checkNotNullParameter(appIcon, "appIcon");
        Intrinsics.checkNotNullParameter(appName, "appName");
        return new AppInfo(pkg, mainActivity, appIcon, appName, select);
    }

    // Each set bit of mask takes the value from appInfo instead of the argument.
    public static AppInfo copyDefault(AppInfo appInfo, String pkg, String mainActivity, Drawable appIcon, String appName, boolean select, int mask, Object unused) {
        // Example: mask 17 (bits 1 and 16) keeps pkg and select from appInfo and takes
        // mainActivity, appIcon and appName from the arguments; mask 0 uses every argument.
        if ((mask & 1) != 0) {
            pkg = appInfo.pkg;
        }

        if ((mask & 2) != 0) {
            mainActivity = appInfo.mainActivity;
        }

        if ((mask & 4) != 0) {
            appIcon = appInfo.appIcon;
        }

        if ((mask & 8) != 0) {
            appName = appInfo.appName;
        }

        if ((mask & 16) != 0) {
            select = appInfo.select;
        }

        // Going through copy re-runs the null checks on the merged values.
        return appInfo.copy(pkg, mainActivity, appIcon, appName, select);
    }

    @Override
    public int hashCode() {
        // A base-31 polynomial over the four reference fields, multiplied by 31 once more so the
        // select bit adds 1 or 0; two items differing only in select hash exactly 1 apart.
        int hash = ((((this.pkg != null ? this.pkg.hashCode() : 0) * 31 + (this.mainActivity != null ? this.mainActivity.hashCode() : 0)) * 31 + (this.appIcon != null ? this.appIcon.hashCode() : 0)) * 31 + (this.appName != null ? this.appName.hashCode() : 0)) * 31 ;
        byte selectHash = this.select  ? (byte)1 : 0;


        return hash + selectHash;
    }

    @Override
    @NotNull
    public String toString() {
        return "AppInfo(pkg=" + this.pkg + ", mainActivity=" + this.mainActivity + ", appIcon=" + this.appIcon + ", appName=" + this.appName +  ", select=" + this.select + ")";
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Same reference returns true at once; otherwise the other object must be an AppInfo with
        // all five fields equal.
        if (this != other) {

            if (other instanceof AppInfo) {

                AppInfo that = (AppInfo)other;
                if(Intrinsics.areEqual(this.pkg, that.pkg)  && Intrinsics.areEqual(this.mainActivity, that.mainActivity) && Intrinsics.areEqual(this.appIcon, that.appIcon) &&  Intrinsics.areEqual(this.appName, that.appName)
                        && this.select == that.select) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
