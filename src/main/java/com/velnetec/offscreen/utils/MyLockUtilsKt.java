package com.velnetec.offscreen.utils;

import com.velnetec.offscreen.service.CheckService;

public final class MyLockUtilsKt {
    /**
     * 0 is RUN_STATE_LOCKING.
     */
    public static final boolean isLockRunning() {
        return CheckService.Companion.getRunState() == 0;
    }

    public static final boolean isRemoveNotify() {
        return CheckService.Companion.isRemoveNotify();
    }

    public static final boolean isWorkState() {
        // 0 is WORK_STATE_WORKING.
        return CheckService.Companion.getWorkState() == 0;
    }
}
