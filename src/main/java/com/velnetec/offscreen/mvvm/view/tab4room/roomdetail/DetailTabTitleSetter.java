/*
 * Labels the three room detail tabs by position for TabLayoutMediator. Positions 0, 1 and 2 get
 * fixed escaped text labels for the info, news and board pages, and any other position gets
 * "Error".
 */
package com.velnetec.offscreen.mvvm.view.tab4room.roomdetail;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import org.jetbrains.annotations.NotNull;

final class DetailTabTitleSetter
implements TabLayoutMediator.TabConfigurationStrategy {
    public static final DetailTabTitleSetter INSTANCE = new DetailTabTitleSetter();

    @Override
    public final void onConfigureTab(@NotNull TabLayout.Tab tab, int position) {
        tab.setText(position != 0 ? (position != 1 ? (position != 2 ? "Error" : "\u7559\u8a00\u677f") : "\u52a8\u6001") : "\u7b80\u4ecb");
    }
}
