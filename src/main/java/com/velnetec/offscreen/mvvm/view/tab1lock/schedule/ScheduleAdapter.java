/*
 * Turns each stored schedule into a one-line title for a load-more list, and the base adapter
 * calls convert once per row. A tomato-based schedule shows its start time with the linked tomato
 * plan's title, or a deleted marker if that plan is gone. A plain schedule shows its start and end
 * times and is labelled same day or next day by comparing the two as minutes since midnight.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock.schedule;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velnetec.offscreen.R;
import kotlin.jvm.internal.Intrinsics;
import com.velnetec.offscreen.mvvm.model.db.ScheduleWithSub;
import com.velnetec.offscreen.mvvm.model.db.Tomato;
import com.velnetec.offscreen.mvvm.model.db.TomatoWithSub;
import org.jetbrains.annotations.NotNull;
import com.velnetec.offscreen.utils.TimeUtil;

import java.util.List;

/**
 * 计划列表
 */
public final class ScheduleAdapter extends BaseQuickAdapter<ScheduleWithSub, BaseViewHolder> implements LoadMoreModule {

    public ScheduleAdapter(int layoutRes, @NotNull List<ScheduleWithSub> list) {
        super(layoutRes, list);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(@NotNull BaseViewHolder viewHolder, @NotNull ScheduleWithSub item) {
        // Tomato schedules have no end time of their own, so the title names the linked plan
        // instead of a range.
        if (item.getSchedule().getUseTomato()) {
            // A missing linked plan shows the start time with 『已删除』 (deleted) rather than failing.
            if (item.getTomatoWithSub() == null) {
                viewHolder.<TextView>getView(R.id.item_lock_fast_drag_title).setText(
                        TimeUtil.Companion.formatHHMM(item.getSchedule().getStartHour(), item.getSchedule().getStartMinute()) + " 执行『已删除』");
            } else {
                TextView titleView = viewHolder.<TextView>getView(R.id.item_lock_fast_drag_title);
                String startTime = TimeUtil.Companion.formatHHMM(item.getSchedule().getStartHour(), item.getSchedule().getStartMinute());
                TomatoWithSub tomatoWithSub = item.getTomatoWithSub();
                // The nested plan is checked non-null twice, and a null Tomato inside a present
                // link throws here.
                Intrinsics.checkNotNull(tomatoWithSub);
                Tomato tomato = tomatoWithSub.getTomato();
                Intrinsics.checkNotNull(tomato);
                titleView.setText(startTime + " 执行『 " + tomato.getTitle() + "』");
            }
        } else if (item.getSchedule().getStartHour() * 60 + item.getSchedule().getStartMinute() >= item.getSchedule().getEndHour() * 60 + item.getSchedule().getEndMinute()) {
            // Start at or after end means the range crosses midnight. For example, 22:00–06:00
            // gives 1320 ≥ 360, so it reads "— 次日" (next day). Equal times also land here and read
            // as a full 24 hours.
            viewHolder.<TextView>getView(R.id.item_lock_fast_drag_title).setText(
                    TimeUtil.Companion.formatHHMM(item.getSchedule().getStartHour(), item.getSchedule().getStartMinute()) + " — 次日" +
                            TimeUtil.Companion.formatHHMM(item.getSchedule().getEndHour(), item.getSchedule().getEndMinute()));
        } else {
            // Start strictly before end, for example 08:30–10:00 (510 < 600), stays within one day
            // and reads "— 当日".
            viewHolder.<TextView>getView(R.id.item_lock_fast_drag_title).setText(
                    TimeUtil.Companion.formatHHMM(item.getSchedule().getStartHour(), item.getSchedule().getStartMinute()) + " — 当日" +
                            TimeUtil.Companion.formatHHMM(item.getSchedule().getEndHour(), item.getSchedule().getEndMinute()));
        }
    }
}
