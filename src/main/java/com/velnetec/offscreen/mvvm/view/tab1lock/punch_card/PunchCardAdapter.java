/*
 * Binds each ThePunchCard record into one row of a load-more list, and the base adapter calls
 * convert once for every row it shows. Each call fills every view in the row from the item: the
 * avatar through Glide, text fields, a style icon, an optional quote, a VIP badge, counters, the
 * like tint and the punch time. The adapter keeps no state of its own beyond what the base class
 * holds, so every row is rebuilt from its item alone.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock.punch_card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velnetec.offscreen.R;
import com.velnetec.offscreen.mvvm.model.net.api.ThePunchCard;
import org.jetbrains.annotations.NotNull;
import com.velnetec.offscreen.utils.MyColorUtilsKt;
import com.velnetec.offscreen.utils.TimeUtil;

import java.util.List;

/**
 * 打卡分享列表
 */
public final class PunchCardAdapter extends BaseQuickAdapter<ThePunchCard, BaseViewHolder> implements LoadMoreModule {

    /**
     * The layout resource is inflated for every row, and the list becomes the adapter's data.
     */
    public PunchCardAdapter(int layoutRes, @NotNull List<ThePunchCard> list) {
        super(layoutRes, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder viewHolder, @NotNull ThePunchCard item) {
        // Glide loads the avatar into the row's image view, tied to the adapter's context.
        Glide.with(getContext())
                .load(item.getAvatar())
                .into(viewHolder.<ImageView>getView(R.id.avatar));

        viewHolder.<TextView>getView(R.id.tv_name).setText(item.getUsername());
        // 类型 0:平时 1:早起 2:夜猫
        switch (item.getStyle()) {
            case 0:
                viewHolder.<ImageView>getView(R.id.type).setImageResource(R.drawable.ic_punch_card_normal);
                break;
            case 1:
                viewHolder.<ImageView>getView(R.id.type).setImageResource(R.drawable.ic_punch_card_morning);
                break;
            case 2:
                viewHolder.<ImageView>getView(R.id.type).setImageResource(R.drawable.ic_punch_card_night);
                break;
        }

        // An empty quote hides the view with GONE, so the row closes up the space instead of
        // leaving a blank line.
        if (item.getWord().length() == 0) {
            viewHolder.<TextView>getView(R.id.tv_say).setVisibility(View.GONE);
        } else {
            // The view is made visible again here because a recycled row may have been hidden by
            // an earlier item.
            viewHolder.<TextView>getView(R.id.tv_say).setVisibility(View.VISIBLE);
            viewHolder.<TextView>getView(R.id.tv_say).setText(item.getWord());
        }

        viewHolder.<TextView>getView(R.id.tv_brand).setText(item.getBrand());

        switch (item.getVipState()) {
            case 0:
                // INVISIBLE keeps the badge's space, so the layout does not shift for users
                // without a tier.
                viewHolder.<TextView>getView(R.id.tv_vip).setVisibility(View.INVISIBLE);
                break;
            case 1:// VIP
                viewHolder.<TextView>getView(R.id.tv_vip).setVisibility(View.VISIBLE);
                viewHolder.<TextView>getView(R.id.tv_vip).setText("VIP");
                viewHolder.<TextView>getView(R.id.tv_vip).setTextColor(getContext().getResources().getColor(R.color.colorBackText));
                viewHolder.<TextView>getView(R.id.tv_vip).setBackgroundResource(R.drawable.shape_get_vip_gradient_2dp);
                break;
            case 2: // 黑金
                viewHolder.<TextView>getView(R.id.tv_vip).setVisibility(View.VISIBLE);
                viewHolder.<TextView>getView(R.id.tv_vip).setText("SVIP");
                viewHolder.<TextView>getView(R.id.tv_vip).setTextColor(getContext().getResources().getColor(R.color.colorWhiteText));
                viewHolder.<TextView>getView(R.id.tv_vip).setBackgroundResource(R.drawable.shape_get_vip_black_gradient_2dp);
                break;
        }

        // The lock count is suffixed with 次 (times) and the streak with 天 (days).
        viewHolder.<TextView>getView(R.id.tv_lock_number).setText(item.getLockNumber() + "次");
        viewHolder.<TextView>getView(R.id.tv_go_on_days).setText(item.getGoOnDays() + "天");
        // The single session length is formatted by TimeUtil as hours and minutes.
        viewHolder.<TextView>getView(R.id.tv_length).setText(TimeUtil.Companion.formatHHMMSimpleEn(item.getLength()));

        // The total is shown in the largest whole unit, truncated by integer division: 7200 gives
        // "2h", 3599 gives "59m", and 45 gives "45s".
        if (item.getTotalLength() / 60 / 60 > 0) {
            viewHolder.<TextView>getView(R.id.tv_total_length).setText((item.getTotalLength() / 60 / 60) + "h");
        } else if (item.getTotalLength() / 60 > 0) {
            viewHolder.<TextView>getView(R.id.tv_total_length).setText((item.getTotalLength() / 60) + "m");
        } else {
            viewHolder.<TextView>getView(R.id.tv_total_length).setText(item.getTotalLength() + "s");
        }

        //点过赞
        if (item.isStar()) {
            // A liked card tints the heart red; otherwise it takes the theme's text colour. This
            // way both states are reset on recycled rows.
            viewHolder.<ImageView>getView(R.id.iv_like).setColorFilter(getContext().getResources().getColor(R.color.colorRed));
        } else {
            viewHolder.<ImageView>getView(R.id.iv_like).setColorFilter(MyColorUtilsKt.getColorFromTheme(getContext(), R.attr.custom_attr_app_text_7));
        }

        viewHolder.<TextView>getView(R.id.tv_like_count).setText(String.valueOf(item.getStarCount()));

        // The punch time is rendered by TimeUtil in a chat-style relative format.
        viewHolder.<TextView>getView(R.id.tv_punch_time).setText(TimeUtil.Companion.formatTimeLikeQQ(item.getPunchCardTime()));
    }
}
