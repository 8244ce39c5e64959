/*
 * Binds OffTimeDetail rows into a ranked list with load-more support. For each row, convert shows
 * username, lock length, brand, a 1-based rank from the row's position, the avatar loaded by Glide
 * and a badge chosen by the VIP state. getContext supplies both the Glide request scope and the
 * colour resources.
 */
package com.velnetec.offscreen.mvvm.view.tab3analyze.todaylocktrend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velnetec.offscreen.R;
import kotlin.jvm.internal.Intrinsics;
import com.velnetec.offscreen.mvvm.model.net.api.OffTimeDetail;
import org.jetbrains.annotations.NotNull;
import com.velnetec.offscreen.utils.TimeUtil;

import java.util.List;

public final class TodayLockTrendAdapter extends BaseQuickAdapter<OffTimeDetail, BaseViewHolder> implements LoadMoreModule {
    /**
     * The layout must provide every view id that convert looks up.
     */
    public TodayLockTrendAdapter(int layoutResId, @NotNull List<OffTimeDetail> item) {
        super(layoutResId, item);
        Intrinsics.checkNotNullParameter(item, "item");
    }

    @Override
    protected void convert(@NotNull BaseViewHolder viewHolder, @NotNull OffTimeDetail item) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((TextView) viewHolder.getView(R.id.username)).setText(item.getUsername());
        // Length is compared against 60 and divided by 60, so it is counted in seconds and
        // formatHHMM receives minutes; 3600 passes 60 to formatHHMM, and 59 shows the
        // under-one-minute text.
        if (item.getLength() < 60) {
            ((TextView) viewHolder.getView(R.id.timer_tv)).setText("小于1分钟");
        } else {
            ((TextView) viewHolder.getView(R.id.timer_tv)).setText(TimeUtil.Companion.formatHHMM(item.getLength() / 60));
        }
        ((TextView) viewHolder.getView(R.id.brand)).setText(item.getBrand());
        ((TextView) viewHolder.getView(R.id.ranking)).setText(String.valueOf(viewHolder.getAdapterPosition() + 1) + ".");
        Glide.with(getContext()).load(item.getAvatar()).into((ImageView) viewHolder.getView(R.id.avtar));
        // State 0 hides the badge, 1 shows VIP on a gradient, 2 shows SVIP on a dark gradient. Any
        // other value leaves the badge as the recycled view last had it.
        switch (item.getVipState()) {
            // INVISIBLE rather than GONE keeps the badge's space, so row layouts stay aligned.
            case 0 -> ((TextView) viewHolder.getView(R.id.vip_icon_iv)).setVisibility(View.INVISIBLE);
            case 1 -> {
                ((TextView) viewHolder.getView(R.id.vip_icon_iv)).setVisibility(View.VISIBLE);
                ((TextView) viewHolder.getView(R.id.vip_icon_iv)).setText("VIP");
                ((TextView) viewHolder.getView(R.id.vip_icon_iv)).setTextColor(getContext().getResources().getColor(R.color.colorBackText));
                ((TextView) viewHolder.getView(R.id.vip_icon_iv)).setBackgroundResource(R.drawable.shape_get_vip_gradient_2dp);
            }
            case 2 -> {
                ((TextView) viewHolder.getView(R.id.vip_icon_iv)).setVisibility(View.VISIBLE);
                ((TextView) viewHolder.getView(R.id.vip_icon_iv)).setText("SVIP");
                ((TextView) viewHolder.getView(R.id.vip_icon_iv)).setTextColor(getContext().getResources().getColor(R.color.colorWhiteText));
                ((TextView) viewHolder.getView(R.id.vip_icon_iv)).setBackgroundResource(R.drawable.shape_get_vip_black_gradient_2dp);
            }
        }
    }
}
