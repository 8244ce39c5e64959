/*
 * Handles a tap on an unlocked theme row. It walks every child of the activity's
 * ll_theme_container: the child at the stored position gets the yes icon tinted with this theme's
 * color, and every other child gets the no icon in the neutral color. It then saves the position
 * under "theme", posts an empty string on the "changeTheme" LiveEventBus channel and shows a
 * toast. Child positions must match theme indexes, which ThemeActivity keeps by appending rows in
 * theme order.
 */
package com.velnetec.offscreen.mvvm.view.tab5me.theme;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.ViewGroupKt;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.velnetec.offscreen.R;

import java.util.Iterator;

final class ThemeClickListener implements View.OnClickListener {
    /**
     * The theme index this row was built for; both the child to highlight and the value that gets
     * saved come from it.
     */
    final int position;
    final ThemeColor themeColor;
    /**
     * The host activity, used for its view cache and its resources.
     */
    final ThemeActivity activity;
    final int selectedTheme;
    final boolean isVip;

    ThemeClickListener(int position, ThemeColor themeColor, ThemeActivity activity, int selectedTheme, boolean isVip) {
        this.position = position;
        this.themeColor = themeColor;
        this.activity = activity;
        this.selectedTheme = selectedTheme;
        this.isVip = isVip;
    }

    @Override
    public final void onClick(View view) {
        LinearLayout linearLayout = (LinearLayout) this.activity._$_findCachedViewById(R.id.ll_theme_container);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_theme_container");
        int index = 0;
        for (Iterator<View> iterator = ViewGroupKt.getChildren(linearLayout).iterator(); iterator.hasNext(); ) {
            Object obj = iterator.next();
            int nextIndex = index + 1;
            // Reached only after int overflow; the loop then throws rather than comparing a
            // wrapped index.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            View child = (View) obj;
            // Every child is repainted, so the previously selected row loses its mark without
            // being tracked.
            if (index == this.position) {
                ((ImageView) child.findViewById(R.id.iv_theme_selector)).setImageResource(R.drawable.ic_select_yes);
                ImageView selectorView = (ImageView) child.findViewById(R.id.iv_theme_selector);
                Intrinsics.checkNotNullExpressionValue(selectorView, "child.iv_theme_selector");
                selectorView.setImageTintList(ColorStateList.valueOf(this.activity.getResources().getColor(this.themeColor.getColorRes())));
            } else {
                ((ImageView) child.findViewById(R.id.iv_theme_selector)).setImageResource(R.drawable.ic_select_no);
                ImageView selectorView = (ImageView) child.findViewById(R.id.iv_theme_selector);
                Intrinsics.checkNotNullExpressionValue(selectorView, "child.iv_theme_selector");
                selectorView.setImageTintList(ColorStateList.valueOf(this.activity.getResources().getColor(R.color.custom_color_app_text_3_default)));
            }
            index = nextIndex;
        }
        // Saved after the rows are repainted, as an int that matches the getInt read in
        // ThemeActivity.
        SPUtils.getInstance().put("theme", this.position);
        // The payload is an empty string, so only the arrival of the event carries meaning.
        LiveEventBus.get("changeTheme", String.class).post("");
        ToastUtils.showShort("主题设置成功", new Object[0]);
    }
}
