/*
 * Shows room categories as swipeable pages with a matching tab strip, plus buttons to create a
 * room or go back. onCreate inflates the layout, gives the pager its adapter, links the tabs to
 * the pages through RoomTabTitleSetter, and then wires the two click handlers. Views are looked up
 * through a per-activity cache that maps ids to views.
 */
package com.velnetec.offscreen.mvvm.view.tab4room.allroom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.velnetec.offscreen.BaseActivity;
import org.jetbrains.annotations.Nullable;
import com.velnetec.offscreen.R;
import com.velnetec.offscreen.mvvm.view.tab4room.createroom.CreateRoomActivity;

import java.util.HashMap;

public final class RoomAllActivity
extends BaseActivity {
    /**
     * Map from view id to a view found earlier. It is created lazily on the first lookup and
     * emptied by _$_clearFindViewByIdCache.
     */
    private HashMap _$_findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int n) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A missing entry or a stored null falls through to a fresh findViewById. Ids absent from
        // the layout are therefore searched on every call, and setContentView must run before the
        // first lookup.
        View view = (View)this._$_findViewCache.get(n);
        if (view == null) {
            view = this.findViewById(n);
            this._$_findViewCache.put(n, view);
        }
        return view;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_room_all);
        ((ViewPager2)this._$_findCachedViewById(R.id.viewpager_rooms)).setAdapter(new RoomAllPagerAdapter(this));
        // Attach runs after the pager has its adapter, because TabLayoutMediator.attach throws
        // when the ViewPager2 has none. The tab count then follows the adapter's ten pages.
        new TabLayoutMediator((TabLayout)this._$_findCachedViewById(R.id.tabLayout_rooms),
                (ViewPager2)this._$_findCachedViewById(R.id.viewpager_rooms), RoomTabTitleSetter.INSTANCE).attach();
        ((MaterialButton)this._$_findCachedViewById(R.id.btn_room_create)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Opens the room creation screen without finishing this one, so back returns here.
                RoomAllActivity.this.startActivity(new Intent(RoomAllActivity.this, CreateRoomActivity.class));
            }
        });
        ((ImageView)this._$_findCachedViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The back icon closes this screen.
                RoomAllActivity.this.finish();
            }
        });
    }
}
