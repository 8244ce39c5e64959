/*
 * Guards configuration changes: while a lock is running it shows an error toast and returns false,
 * otherwise it returns true.
 */
package com.velnetec.offscreen.utils;

import com.velnetec.offscreen.MyApp;

public final class MyRunningUtilsKt {
    public static final boolean checkRunState() {
        if (MyLockUtilsKt.isLockRunning()) {
            MyToastUtil.Companion.showError(MyApp.appContext(), "锁机运行中，禁止修改配置");
            return false;
        } else {
            return true;
        }
    }
}
