/*
 * Shows one room's detail screen: a collapsing header whose parts fade as the app bar scrolls, a
 * toolbar, three tabbed pages, and a background image loaded with Glide. onCreate sets the layout
 * first, because every later step finds views through the id cache. It then installs the scroll
 * listener, the toolbar as action bar, the pager with its tabs, the share icon listener and the
 * image load. The scroll listener re-reads its views from the same cache on each offset change.
 */
package com.velnetec.offscreen.mvvm.view.tab4room.roomdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.velnetec.offscreen.BaseActivity;
import org.jetbrains.annotations.Nullable;
import com.velnetec.offscreen.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public final class DetailRoomActivity
extends BaseActivity {
    /**
     * Lazily created map from view id to view. It is filled by _$_findCachedViewById and emptied
     * by _$_clearFindViewByIdCache.
     */
    private HashMap _$_findViewCache;

    public DetailRoomActivity() {
        super();
    }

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
        // A missing entry or a stored null triggers a fresh findViewById, so the cache saves work
        // only for ids that resolve.
        View view = (View)this._$_findViewCache.get(n);
        if (view == null) {
            view = this.findViewById(n);
            this._$_findViewCache.put(n, view);
        }
        return view;
    }

    // Fades the collapsed title in and the header details out as the app bar collapses.
    private final void initScroll() {
        AppBarLayout appBarLayout = (AppBarLayout)this._$_findCachedViewById(R.id.app_bar_layout);
        AppBarLayout.OnOffsetChangedListener listener = new AppBarLayout.OnOffsetChangedListener(){

            @Override
            public final void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                // verticalOffset is zero when the bar is fully expanded and negative while it
                // collapses. Its absolute value divided by getTotalScrollRange gives a fraction
                // from 0 to 1; for example, an offset of -150 with a range of 300 gives 0.5.
                float distance = Math.abs(verticalOffset);
                float fraction = distance / layout.getTotalScrollRange();
                // Logs the raw offset and the scroll range on every offset change.
                LogUtils.d(verticalOffset + ":" + layout.getTotalScrollRange());
                ImageView titleImg = (CircleImageView)DetailRoomActivity.this._$_findCachedViewById(R.id.title_img);
                titleImg.setAlpha(fraction);
                TextView titleText = (TextView)DetailRoomActivity.this._$_findCachedViewById(R.id.title_text);
                titleText.setAlpha(fraction);
                TextView roomName = (TextView)DetailRoomActivity.this._$_findCachedViewById(R.id.tv_room_name);
                // Header details use 1 - fraction, so they fade out exactly as the collapsed title
                // fades in. At fraction 0.5, both sides sit at alpha 0.5.
                float inverse = 1 - fraction;
                roomName.setAlpha(inverse);
                ImageView detailIcon1 = (ImageView)DetailRoomActivity.this._$_findCachedViewById(R.id.iv_room_detail_1);
                detailIcon1.setAlpha(inverse);
                TextView member = (TextView)DetailRoomActivity.this._$_findCachedViewById(R.id.tv_room_detail_member);
                member.setAlpha(inverse);
                ImageView detailIcon2 = (ImageView)DetailRoomActivity.this._$_findCachedViewById(R.id.iv_room_detail_2);
                detailIcon2.setAlpha(inverse);
                TextView time = (TextView)DetailRoomActivity.this._$_findCachedViewById(R.id.tv_room_detail_time);
                time.setAlpha(inverse);
                TextView slogan = (TextView)DetailRoomActivity.this._$_findCachedViewById(R.id.tv_slogan);
                slogan.setAlpha(inverse);
                View filter = DetailRoomActivity.this._$_findCachedViewById(R.id.v_filter);
                // The overlay alpha runs from 0.1 when expanded to 0.6 when collapsed; at fraction
                // 0.5 it is 0.35.
                filter.setAlpha((float)(fraction / 2 + 0.1));
            }
        };
        // Called once from onCreate. The listener is never removed here, so each further call to
        // initScroll would add another listener.
        appBarLayout.addOnOffsetChangedListener(listener);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_detail_room);
        // Runs after setContentView, because the listener setup looks up app_bar_layout through
        // the cache.
        this.initScroll();
        this.setSupportActionBar((Toolbar)this._$_findCachedViewById(R.id.toolbar));
        this.getIntent().getLongExtra("roomId", -1L);
        ((ViewPager2)this._$_findCachedViewById(R.id.vp_room_detail)).setAdapter(new RoomDetailPagerAdapter(this));
        // Attached after setAdapter, which TabLayoutMediator.attach requires. The three tabs
        // follow RoomDetailPagerAdapter's three pages and take their labels from
        // DetailTabTitleSetter.
        new TabLayoutMediator((TabLayout)this._$_findCachedViewById(R.id.toolbar_tab),
                (ViewPager2)this._$_findCachedViewById(R.id.vp_room_detail), DetailTabTitleSetter.INSTANCE).attach();
        ((ImageView)this._$_findCachedViewById(R.id.iv_share)).setOnClickListener(NoOpClickListener.INSTANCE);
        // Loads a fixed remote image into the header background. Glide.with(this) ties the request
        // to this activity's lifecycle.
        Glide.with(this)
                .load("https://cdn.example/room-detail-background.jpg")
                .into((ImageView)this._$_findCachedViewById(R.id.room_detail_bg));
    }
}
