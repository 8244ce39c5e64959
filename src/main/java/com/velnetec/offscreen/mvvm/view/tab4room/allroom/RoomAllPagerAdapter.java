/*
 * Supplies ten pages to the room category pager, one fragment for each position from 0 to 9. These
 * match the ten titles that RoomTabTitleSetter assigns, and each page's fragment is built from its
 * position by RoomItemFragment.Companion.newInstance.
 */
package com.velnetec.offscreen.mvvm.view.tab4room.allroom;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import org.jetbrains.annotations.NotNull;

public final class RoomAllPagerAdapter
extends FragmentStateAdapter {
    @Override
    public int getItemCount() {
        return 10;
    }

    @Override
    @NotNull
    public Fragment createFragment(int position) {
        return RoomItemFragment.Companion.newInstance(position);
    }

    public RoomAllPagerAdapter(@NotNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }
}
