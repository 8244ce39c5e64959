/*
 * Builds the theme picker from whatever getThemeAttr() returns. For each entry it inflates an
 * item_theme row, fills the swatch, name and description, marks the stored selection, and appends
 * the row to ll_theme_container. Unlocked rows get a ThemeClickListener, which saves the new
 * choice; locked rows open VIP2Activity. The "theme" preference and the VIP flag are read once in
 * onCreate, and later clicks update the existing rows through ThemeClickListener rather than
 * rebuilding them.
 */
package com.velnetec.offscreen.mvvm.view.tab5me.theme;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velnetec.offscreen.BaseActivity;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;
import com.velnetec.offscreen.R;
import com.velnetec.offscreen.mvvm.view.tab5me.vip.FromWhereConstants;
import com.velnetec.offscreen.mvvm.view.tab5me.vip.VIP2Activity;
import com.velnetec.offscreen.utils.MyUtil;

import java.util.HashMap;

/**
 * 切换主题
 */
public final class ThemeActivity extends BaseActivity {
    /**
     * Maps a boxed view id to its looked-up View, created lazily and cleared by
     * _$_clearFindViewByIdCache.
     */
    private HashMap viewCache;

    public ThemeActivity() {
        super();
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_theme);
        ((ImageView) _$_findCachedViewById(R.id.iv_return_theme)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ThemeActivity.this.finish();
            }
        });
        // Read once before the loop; every row's lock state and listener use this snapshot.
        boolean isVIP = MyUtil.Companion.isVIP(getApplicationContext());
        // When no theme has been stored, the default 0 marks the first row as selected.
        int selectedTheme = SPUtils.getInstance().getInt("theme", 0);
        int index = 0;
        for (Object obj : getThemeAttr()) {
            int nextIndex = index + 1;
            // index turns negative only after int overflow past Integer.MAX_VALUE entries, and
            // then the loop throws instead of wiring a wrong position.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ThemeColor themeColor = (ThemeColor) obj;
            // Inflated with a null parent, so the row's root layout_ attributes are ignored and
            // addView later gives it LinearLayout's default params.
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_theme, (ViewGroup) null);
            Intrinsics.checkNotNullExpressionValue(itemView, "view");
            ((ImageView) itemView.findViewById(R.id.iv_color_example)).setBackgroundColor(getResources().getColor(themeColor.getColorRes()));
            TextView nameView = (TextView) itemView.findViewById(R.id.tv_color_name);
            Intrinsics.checkNotNullExpressionValue(nameView, "view.tv_color_name");
            nameView.setText(themeColor.getName());
            TextView describeView = (TextView) itemView.findViewById(R.id.tv_theme_describe);
            Intrinsics.checkNotNullExpressionValue(describeView, "view.tv_theme_describe");
            describeView.setText(themeColor.getDescribe());
            // The selected row shows the yes icon tinted with the theme's own color, and the
            // others show the no icon in the neutral text color. ThemeClickListener repeats these
            // same two states when the choice changes.
            if (index == selectedTheme) {
                ((ImageView) itemView.findViewById(R.id.iv_theme_selector)).setImageResource(R.drawable.ic_select_yes);
                ImageView selectorView = (ImageView) itemView.findViewById(R.id.iv_theme_selector);
                Intrinsics.checkNotNullExpressionValue(selectorView, "view.iv_theme_selector");
                selectorView.setImageTintList(ColorStateList.valueOf(getResources().getColor(themeColor.getColorRes())));
            } else {
                ((ImageView) itemView.findViewById(R.id.iv_theme_selector)).setImageResource(R.drawable.ic_select_no);
                ImageView selectorView = (ImageView) itemView.findViewById(R.id.iv_theme_selector);
                Intrinsics.checkNotNullExpressionValue(selectorView, "view.iv_theme_selector");
                selectorView.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.custom_color_app_text_3_default)));
            }
            // The first four rows (index 0 to 3) are free, and from index 4 on a row unlocks only
            // for VIP users. For example, a non-VIP tap on the row at index 5 gets the VIP
            // handler.
            if (isVIP || index < 4) {
                TextView vipFlagView = (TextView) itemView.findViewById(R.id.tv_vip_flag);
                Intrinsics.checkNotNullExpressionValue(vipFlagView, "view.tv_vip_flag");
                // 8 is View.GONE, so unlocked rows hide the VIP badge.
                vipFlagView.setVisibility(8);
                // The loop index becomes the listener's position, and the listener later matches
                // container children by that position.
                itemView.setOnClickListener(new ThemeClickListener(index, themeColor, this, selectedTheme, isVIP));
            } else {
                TextView vipFlagView = (TextView) itemView.findViewById(R.id.tv_vip_flag);
                Intrinsics.checkNotNullExpressionValue(vipFlagView, "view.tv_vip_flag");
                // 0 is View.VISIBLE, so locked rows show the VIP badge.
                vipFlagView.setVisibility(0);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        Intent intent = new Intent(ThemeActivity.this, VIP2Activity.class);
                        // Passes "theme" to VIP2Activity under the key from FromWhereConstants.
                        intent.putExtra(FromWhereConstants.getFromWhereKey(), "theme");
                        ThemeActivity.this.startActivity(intent);
                        ToastUtils.showShort("VIP用户可解锁全部主题", new Object[0]);
                    }
                });
            }
            ((LinearLayout) _$_findCachedViewById(R.id.ll_theme_container)).addView(itemView);
            // Advanced only after the row is added, so each row's index is its position in the
            // container.
            index = nextIndex;
        }
    }

    /**
     * Emptying the cache makes later lookups call findViewById again.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns the cached view for id i, or looks it up and stores it. A stored null reads back as
     * a miss and is searched again.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View found = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), found);
        return found;
    }
}
