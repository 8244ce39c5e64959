/*
 * Supplies the three pages of the room detail pager, each built through its fragment's factory.
 * Position 0 builds the info page, 1 the news page and 2 the board page.
 */
package com.velnetec.offscreen.mvvm.view.tab4room.roomdetail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import org.jetbrains.annotations.NotNull;

public final class RoomDetailPagerAdapter
extends FragmentStateAdapter {
    @Override
    public int getItemCount() {
        return 3;
    }

    @Override
    @NotNull
    public Fragment createFragment(int position) {
        // Any other position would get a plain Fragment, but getItemCount limits the positions the
        // adapter requests to 0 through 2.
        return position != 0 ? (position != 1 ? (position != 2 ? new Fragment() : RoomBoardFragment.factory.create("", "")) : RoomNewsFragment.factory.create("", "")) : RoomInfoFragment.factory.create("", "");
    }

    public RoomDetailPagerAdapter(@NotNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }
}
