/*
 * Broadcast receiver tied to one Activity given at construction. Any broadcast it receives,
 * whatever its action or extras, logs a debug line and finishes that Activity. Which broadcasts
 * reach it depends only on the filter used when it is registered.
 */
package com.velnetec.offscreen.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ExitReceiver extends BroadcastReceiver {
    @NotNull
    private final Activity activity;

    public ExitReceiver(@NotNull Activity activity) {
        super();
        // A null Activity is rejected at once, since the receiver has nothing to finish without
        // one.
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @NotNull
    public final Activity getActivity() {
        return this.activity;
    }

    @Override
    public void onReceive(@NotNull Context context, @NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        LogUtils.d("!!!!!!!!ExitReceiver");
        this.activity.finish();
    }
}
