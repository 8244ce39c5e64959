/*
 * Labels each tab of the room category strip from its pager position, as TabLayoutMediator calls
 * back once per tab. Positions 0 to 9 map to fixed escaped text labels, one for each page of
 * RoomAllPagerAdapter. Any other position gets the literal "Error".
 */
package com.velnetec.offscreen.mvvm.view.tab4room.allroom;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import org.jetbrains.annotations.NotNull;

public final class RoomTabTitleSetter
implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Shared stateless instance that RoomAllActivity hands to its mediator, so the same object
     * configures every tab.
     */
    public static final RoomTabTitleSetter INSTANCE = new RoomTabTitleSetter();

    @Override
    public final void onConfigureTab(@NotNull TabLayout.Tab tab, int position) {
        String title;
        switch (position) {
            case 0: {
                title = "\u6700\u70ed";
                break;
            }
            case 1: {
                title = "\u6700\u65b0";
                break;
            }
            case 2: {
                title = "\u8003\u7814";
                break;
            }
            case 3: {
                title = "\u9ad8\u8003";
                break;
            }
            case 4: {
                title = "\u4e2d\u8003";
                break;
            }
            case 5: {
                title = "\u82f1\u8bed";
                break;
            }
            case 6: {
                title = "\u65e9\u7761";
                break;
            }
            case 7: {
                title = "\u60c5\u4fa3";
                break;
            }
            case 8: {
                title = "\u73ed\u7ea7";
                break;
            }
            case 9: {
                title = "\u672a\u5206\u7c7b";
                break;
            }
            default: {
                title = "Error";
                break;
            }
        }
        // The label is applied only after the switch, so every branch, including the default, must
        // assign title.
        tab.setText(title);
    }
}
