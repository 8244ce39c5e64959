/*
 * Read-only shortcuts over CheckService's shared static state. They turn its run and work state
 * codes from CheckServiceKt into booleans and pass its remove-notify flag through unchanged.
 */
package com.velnetec.offscreen.utils;

import com.velnetec.offscreen.service.CheckService;
import com.velnetec.offscreen.service.CheckServiceKt;

public final class MyLockUtilsKt {
    public static final boolean isLockRunning() {
        return CheckService.Companion.getRunState() == CheckServiceKt.RUN_STATE_LOCKING;
    }

    public static final boolean isRemoveNotify() {
        return CheckService.Companion.isRemoveNotify();
    }

    public static final boolean isWorkState() {
        return CheckService.Companion.getWorkState() == CheckServiceKt.WORK_STATE_WORKING;
    }
}
