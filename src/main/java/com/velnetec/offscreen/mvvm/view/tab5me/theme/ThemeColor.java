/*
 * Holds one selectable theme: a display name, a description, a color resource id that callers
 * resolve with getResources().getColor, and an index, all fixed at construction.
 */
package com.velnetec.offscreen.mvvm.view.tab5me.theme;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ThemeColor {
    @NotNull
    private final String describe;
    /**
     * A color resource id, not a packed ARGB value; it must be resolved through resources before
     * use.
     */
    private final int colorRes;
    private final int index;
    @NotNull
    private final String name;

    /**
     * A null name or description is rejected at once, because the not-null checks throw.
     */
    public ThemeColor(@NotNull String colorName, @NotNull String colorDescribe, int colorRes, int index) {
        Intrinsics.checkNotNullParameter(colorName, "colorName");
        Intrinsics.checkNotNullParameter(colorDescribe, "colorDescribe");
        this.name = colorName;
        this.describe = colorDescribe;
        this.colorRes = colorRes;
        this.index = index;
    }

    @NotNull
    public final String getDescribe() {
        return this.describe;
    }

    public final int getColorRes() {
        return this.colorRes;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    public final int getIndex() {
        return this.index;
    }
}
