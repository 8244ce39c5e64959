// Stand-in for Umeng's UMSLEnvelopeBuild: only its application context, which the app borrows for
// toasts.
package com.umeng.commonsdk.stateless;

import android.content.Context;

public final class UMSLEnvelopeBuild {
    public static Context mContext = application();

    private UMSLEnvelopeBuild() {
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
