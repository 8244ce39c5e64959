/*
 * Package-manager lookups for installed apps and for this app's own manifest data. The icon, name,
 * version and channel lookups return fallback values rather than failing: an error drawable, an
 * uninstalled label, an empty string, "nothing" or null. The two availability checks simply report
 * whether any activity matches.
 */
package com.velnetec.offscreen.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import com.velnetec.offscreen.MyApp;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.velnetec.offscreen.R;

public final class MyAppUtilsKt {
    @NotNull
    public static final Drawable getAppIcon(@NotNull String pkg) {
        Intrinsics.checkNotNullParameter(pkg, "pkg");
        Drawable icon = AppUtils.getAppIcon(pkg);
        // A null icon from AppUtils is replaced by the bundled ic_err drawable so the method can
        // keep its non-null return.
        if (icon == null) {
            icon = ContextCompat.getDrawable(MyApp.appContext(), R.drawable.ic_err);
        }

        Intrinsics.checkNotNullExpressionValue(icon, "icon");
        return icon;
    }

    @NotNull
    public static final String getAppName(@NotNull String pkg) {
        Intrinsics.checkNotNullParameter(pkg, "pkg");
        String name = AppUtils.getAppName(pkg);
        Intrinsics.checkNotNullExpressionValue(name, "name");
        // An empty name from AppUtils becomes the uninstalled label; any non-empty name is
        // returned unchanged.
        return name.length() == 0 ? "已卸载" : name;
    }

    /**
     * Reads the UMENG_CHANNEL meta-data value from this app's manifest. Returns null when the
     * meta-data bundle is missing or the lookup throws, and "nothing" when the bundle exists but
     * lacks the key.
     */
    @Nullable
    public static final String getChannelName(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String channel = null;

        try {
            PackageManager packageManager = context.getPackageManager();
            Intrinsics.checkNotNullExpressionValue(packageManager, "context.packageManager");
            if (packageManager != null) {
                // Without GET_META_DATA metaData would be null.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    // String.valueOf on the null Object of a missing key yields the text "null",
                    // which the check below maps to "nothing"; a non-string value such as a number
                    // is converted to its text.
                    channel = String.valueOf(applicationInfo.metaData.get("UMENG_CHANNEL"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Intrinsics.areEqual(channel, "null")) {
            channel = "nothing";
        }

        String message = "360加固渠道名：" + channel;
        return channel;
    }

    /**
     * Returns versionCode as decimal text, e.g. 12 becomes "12", or an empty string if the package
     * cannot be found.
     */
    @Nullable
    public static final String getVersionCode(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        PackageManager packageManager = context.getPackageManager();
        Intrinsics.checkNotNullExpressionValue(packageManager, "context.getPackageManager()");
        String versionCode = "";

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            Intrinsics.checkNotNullExpressionValue(packageInfo, "packageManager.getPackag\u2026text.getPackageName(), 0)");
            versionCode = "";
            versionCode = versionCode + String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * Returns the manifest versionName, or an empty string if the package cannot be found.
     */
    @Nullable
    public static final String getVersionName(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        PackageManager packageManager = context.getPackageManager();
        Intrinsics.checkNotNullExpressionValue(packageManager, "context.getPackageManager()");

        String versionName;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            Intrinsics.checkNotNullExpressionValue(packageInfo, "packageManager.getPackag\u2026text.getPackageName(), 0)");
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }

        return versionName;
    }

    @SuppressLint({"WrongConstant"})
    public static final boolean isIntentAvailable(@NotNull Context context, @Nullable Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        // True when at least one activity can handle the intent; unlike the lookups above, nothing
        // here is caught.
        return context.getPackageManager().queryIntentActivities(intent, 1).size() > 0;
    }

    @SuppressLint({"WrongConstant"})
    public static final boolean isPackageExist(@NotNull Context context, @Nullable String packageName) {
        Intrinsics.checkNotNullParameter(context, "context");
        PackageManager packageManager = context.getPackageManager();
        Intent intent = (new Intent()).setPackage(packageName);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent().setPackage(packageName)");
        // The intent names only a package, so the result is true when that package has at least
        // one activity the query returns; a package without such activities reports false.
        return packageManager.queryIntentActivities(intent, 32).size() >= 1;
    }
}
