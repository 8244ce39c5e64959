/*
 * Decides whether a schedule that forbids changes is active now or will become active at any
 * minute in the next hour. It returns early for schedules that are not validated or do not deny
 * changes. For each shifted moment it works out the schedule's length in minutes, either from the
 * linked tomato plan or from the start and end times. It then measures the seconds since the start
 * time on that day and on earlier days, returning true at the first moment inside a window. The
 * class holds no state and reads the clock afresh for each offset.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock.schedule;

import kotlin.jvm.internal.Intrinsics;
import com.velnetec.offscreen.mvvm.model.db.ScheduleWithSub;
import com.velnetec.offscreen.mvvm.model.db.TomatoWithSub;
import org.jetbrains.annotations.NotNull;
import com.velnetec.offscreen.service.CheckServiceKt;

import java.util.Calendar;

public final class ScheduleLockChecker {

    /**
     * 从现在起 60 分钟内的任一分钟落在禁止修改的计划时段内时返回 true
     */
    public static final boolean isLockActive(@NotNull ScheduleWithSub scheduleWithSub) {
        Intrinsics.checkNotNullParameter(scheduleWithSub, "scheduleWithSub");
        if (!scheduleWithSub.getSchedule().getValidate()) {
            return false;
        }
        if (!scheduleWithSub.getSchedule().isDenyChange()) {
            return false;
        }

        // Offsets run from 0 to 60 inclusive, so 61 moments are checked, from now to exactly one
        // hour ahead.
        for (int minuteOffset = 0; minuteOffset <= 60; minuteOffset++) {

            if (scheduleWithSub.getSchedule().getValidate()) {
                // 需要往前检查的天数
                int dayCount;
                // 计划时长（分钟）
                int lengthMinutes = 0;
                // A repeating tomato schedule looks back seven days and a one-off schedule looks
                // back one. If the linked plan is absent, the length stays 0 and no window can
                // match.
                if (scheduleWithSub.getSchedule().getUseTomato()) {
                    dayCount = scheduleWithSub.getSchedule().isRecycle() ? 7 : 1;
                    if (scheduleWithSub.getTomatoWithSub() != null) {
                        TomatoWithSub tomatoWithSub = scheduleWithSub.getTomatoWithSub();
                        Intrinsics.checkNotNull(tomatoWithSub);
                        int tomatoCount = tomatoWithSub.getTomato().getTomatoCount();
                        // Every work period is added, and a rest is added after each one except
                        // the last. For example, with 4 tomatoes, 25 minutes of work, a 5-minute
                        // rest and a 15-minute long rest every 2, the total is 25+5+25+15+25+5+25
                        // = 125.
                        for (int index = 1; index <= tomatoCount; index++) {
                            tomatoWithSub = scheduleWithSub.getTomatoWithSub();
                            Intrinsics.checkNotNull(tomatoWithSub);
                            lengthMinutes += tomatoWithSub.getTomato().getTomatoWorkLength();
                            tomatoWithSub = scheduleWithSub.getTomatoWithSub();
                            Intrinsics.checkNotNull(tomatoWithSub);
                            // 最后一个番茄之后没有休息
                            if (index < tomatoWithSub.getTomato().getTomatoCount()) {
                                int restLength;
                                tomatoWithSub = scheduleWithSub.getTomatoWithSub();
                                Intrinsics.checkNotNull(tomatoWithSub);
                                // A long-rest interval of 0 or less skips the modulo, avoiding
                                // division by zero and using the normal rest throughout.
                                if (tomatoWithSub.getTomato().getTomatoLongRestPerCount() > 0) {
                                    tomatoWithSub = scheduleWithSub.getTomatoWithSub();
                                    Intrinsics.checkNotNull(tomatoWithSub);
                                    if (index % tomatoWithSub.getTomato().getTomatoLongRestPerCount() == 0) {
                                        tomatoWithSub = scheduleWithSub.getTomatoWithSub();
                                        Intrinsics.checkNotNull(tomatoWithSub);
                                        restLength = tomatoWithSub.getTomato().getTomatoLongRestLength();
                                    } else {
                                        tomatoWithSub = scheduleWithSub.getTomatoWithSub();
                                        Intrinsics.checkNotNull(tomatoWithSub);
                                        restLength = tomatoWithSub.getTomato().getTomatoRestLength();
                                    }
                                } else {
                                    tomatoWithSub = scheduleWithSub.getTomatoWithSub();
                                    Intrinsics.checkNotNull(tomatoWithSub);
                                    restLength = tomatoWithSub.getTomato().getTomatoRestLength();
                                }
                                lengthMinutes += restLength;
                            }
                        }
                    }
                } else if (scheduleWithSub.getSchedule().getStartHour() * 60 + scheduleWithSub.getSchedule().getStartMinute() < scheduleWithSub.getSchedule().getEndHour() * 60 + scheduleWithSub.getSchedule().getEndMinute()) {
                    // For a same-day window, 08:30–10:00 gives 600 − 480 − 30 = 90 minutes.
                    lengthMinutes = ((scheduleWithSub.getSchedule().getEndHour() * 60 + scheduleWithSub.getSchedule().getEndMinute()) - (scheduleWithSub.getSchedule().getStartHour() * 60)) - scheduleWithSub.getSchedule().getStartMinute();
                    dayCount = 1;
                } else {
                    // 跨天的计划
                    dayCount = 2;
                    // A day is added to the end time. For example, 22:00–06:00 gives 360 + 1440 −
                    // 1320 = 480 minutes, and equal start and end gives 1440. Two days are checked
                    // so that a window begun yesterday is still found.
                    lengthMinutes = ((((scheduleWithSub.getSchedule().getEndHour() * 60) + scheduleWithSub.getSchedule().getEndMinute()) + 1440) - (scheduleWithSub.getSchedule().getStartHour() * 60)) - scheduleWithSub.getSchedule().getStartMinute();
                }
                // The start is taken in seconds since midnight so that it compares directly with
                // nowSeconds.
                int startSeconds = ((scheduleWithSub.getSchedule().getStartHour() * 60) + scheduleWithSub.getSchedule().getStartMinute()) * 60;
                Calendar now = Calendar.getInstance();
                // The days below count back from the shifted moment too.
                now.add(Calendar.MINUTE, minuteOffset);
                // Seconds since midnight of the shifted moment, not of the real current time.
                int nowSeconds = ((now.get(Calendar.HOUR_OF_DAY) * 60) * 60) + (now.get(Calendar.MINUTE) * 60) + now.get(Calendar.SECOND);
                for (int daysBack = 0; daysBack < dayCount; daysBack++) {
                    Calendar day = (Calendar) now.clone();
                    // A lenient Calendar rolls values below 1 back into the previous month.
                    day.set(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH) - daysBack);
                    // A one-off schedule skips the weekday check.
                    if (CheckServiceKt.weekValid(day.get(Calendar.DAY_OF_WEEK), scheduleWithSub.getSchedule()) || !scheduleWithSub.getSchedule().isRecycle()) {
                        // One day's worth of seconds is added per day back. For example, with a
                        // start at 22:00 (79200), a moment of 01:00 (3600) and daysBack 1, the
                        // result is 10800, which is 3 hours into the window.
                        int elapsedSeconds = nowSeconds - startSeconds + 86400 * daysBack;
                        // The window is half-open: the exact start second matches, and the second
                        // at start plus length does not.
                        if (elapsedSeconds < lengthMinutes * 60 && elapsedSeconds >= 0) {
                            return true;
                        }
                    }
                }
            }
        }

        // None of the 61 moments fell inside any checked window.
        return false;
    }
}
