/*
 * Binds AppAnalyzeItem rows into a list layout, with load-more support from LoadMoreModule. For
 * each row, convert sets the icon and name and formats two usage totals. It shows an up or down
 * arrow chosen by isUp, then the size of the change.
 */
package com.velnetec.offscreen.mvvm.view.tab3analyze.appusageanalyze;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velnetec.offscreen.AppAnalyzeItem;
import com.velnetec.offscreen.R;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import com.velnetec.offscreen.utils.MyTimeUtilsKt;

import java.util.List;

public final class AppUsageAnalyzeAdapter extends BaseQuickAdapter<AppAnalyzeItem, BaseViewHolder> implements LoadMoreModule {

    /**
     * The layout must contain every view id that convert looks up.
     */
    public AppUsageAnalyzeAdapter(int layoutRes, @NotNull List<AppAnalyzeItem> item) {
        super(layoutRes, item);
        Intrinsics.checkNotNullParameter(item, "item");
    }

    @Override
    protected void convert(@NotNull BaseViewHolder viewHolder, @NotNull AppAnalyzeItem item) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((ImageView) viewHolder.getView(R.id.appImage)).setImageDrawable(item.getIcon());
        ((TextView) viewHolder.getView(R.id.appName)).setText(item.getAppName());
        ((TextView) viewHolder.getView(R.id.appTomatoTime)).setText("近24小时" + MyTimeUtilsKt.secondToHm(item.getUsageTime3Days() / (long) 1000));
        ((TextView) viewHolder.getView(R.id.appAvgTomatoTime)).setText("近7天日均" + MyTimeUtilsKt.secondToHm(item.getUsageTime7Days() / (long) 1000));
        ImageView upOrDownImage = (ImageView) viewHolder.getView(R.id.upOrDownImage);
        upOrDownImage.setImageResource(item.isUp() ? R.drawable.ic_go_up : R.drawable.ic_go_down);
        // The item times are milliseconds, divided by 1000 before secondToHm. A change under 60000
        // ms shows a fixed under-one-minute text: 45000 gives that text, and 90000 gives
        // secondToHm(90).
        if (item.getChangeTime() < 60000) {
            ((TextView) viewHolder.getView(R.id.appTomatoCount)).setText("小于1分钟");
        } else {
            ((TextView) viewHolder.getView(R.id.appTomatoCount)).setText(MyTimeUtilsKt.secondToHm(item.getChangeTime() / (long) 1000));
        }
    }
}
