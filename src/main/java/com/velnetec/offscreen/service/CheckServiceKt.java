/*
 * Integer codes that CheckService's run and work states are compared against, plus a lookup that
 * tells whether a Schedule is switched on for a given weekday number.
 */
package com.velnetec.offscreen.service;

import kotlin.jvm.internal.Intrinsics;
import com.velnetec.offscreen.mvvm.model.db.Schedule;
import org.jetbrains.annotations.NotNull;

/**
 * The state codes of CheckService.runState and CheckService.workState, and the weekday check of
 * its schedules.
 */
public final class CheckServiceKt {
    /**
     * Run-state codes: MyLockUtilsKt.isLockRunning tests runState against LOCKING (0), and
     * CHECK_SCHEDULE (2) is a separate value; code 1 is not named here.
     */
    public static final int RUN_STATE_CHECK_SCHEDULE = 2;
    public static final int RUN_STATE_LOCKING = 0;
    /**
     * Work-state codes; MyLockUtilsKt.isWorkState is true only for WORKING (0).
     */
    public static final int WORK_STATE_ENDING = 2;
    public static final int WORK_STATE_RESTING = 1;
    public static final int WORK_STATE_WORKING = 0;

    // dayOfWeek counts from 1 = Sunday to 7 = Saturday
    public static final boolean weekValid(int dayOfWeek, @NotNull Schedule schedule) {
        Intrinsics.checkNotNullParameter(schedule, "schedule");
        // Each day number selects exactly one day flag; for example, dayOfWeek 4 reads
        // getWednesday. Numbers outside 1 to 7 match no case and fall through to false, as does a
        // day whose flag is off.
        switch (dayOfWeek) {
            case 1:
                if (schedule.getSunday()) {
                    return true;
                }
                break;
            case 2:
                if (schedule.getMonday()) {
                    return true;
                }
                break;
            case 3:
                if (schedule.getTuesday()) {
                    return true;
                }
                break;
            case 4:
                if (schedule.getWednesday()) {
                    return true;
                }
                break;
            case 5:
                if (schedule.getThursday()) {
                    return true;
                }
                break;
            case 6:
                if (schedule.getFriday()) {
                    return true;
                }
                break;
            case 7:
                if (schedule.getSaturday()) {
                    return true;
                }
        }

        return false;
    }
}
