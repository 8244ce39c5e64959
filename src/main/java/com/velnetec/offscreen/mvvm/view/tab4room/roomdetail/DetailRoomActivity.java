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
import com.velnetec.offscreen.KotlinMetadata;
import com.velnetec.offscreen.Nullable;
import com.velnetec.offscreen.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

@KotlinMetadata(bv={1, 0, 3}, d1="\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\t\u0010\u0004J\u000f\u0010\u0003\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u0019\u0010\u0007\u001a\u00020\u00022\b\u0010\u0006\u001a\u0004\u0018\u00010\u0005H\u0014\u00a2\u0006\u0004\b\u0007\u0010\b\u00a8\u0006\n", d2={"Lcom/velnetec/offscreen/mvvm/view/tab4room/roomdetail/DetailRoomActivity;", "Lcom/velnetec/offscreen/dp0;", "", "initScroll", "()V", "Landroid/os/Bundle;", "savedInstanceState", "onCreate", "(Landroid/os/Bundle;)V", "<init>", "app_release"}, k=1, mv={1, 1, 15}, pn="", xi=0, xs="")
public final class DetailRoomActivity
extends BaseActivity {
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
            public final void onOffsetChanged(AppBarLayout layout, int n) {
                float f = Math.abs(n);
                float fraction = f / layout.getTotalScrollRange();
                LogUtils.d(n + ":" + layout.getTotalScrollRange());
                ImageView titleImg = (CircleImageView)DetailRoomActivity.this._$_findCachedViewById(R.id.title_img);
                titleImg.setAlpha(fraction);
                TextView titleText = (TextView)DetailRoomActivity.this._$_findCachedViewById(R.id.title_text);
                titleText.setAlpha(fraction);
                TextView roomName = (TextView)DetailRoomActivity.this._$_findCachedViewById(R.id.tv_room_name);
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
                filter.setAlpha((float)(fraction / 2 + 0.1));
            }
        };
        appBarLayout.addOnOffsetChangedListener(listener);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_detail_room);
        this.initScroll();
        this.setSupportActionBar((Toolbar)this._$_findCachedViewById(R.id.toolbar));
        this.getIntent().getLongExtra("roomId", -1L);
        ViewPager2 viewPager2 = (ViewPager2)this._$_findCachedViewById(R.id.vp_room_detail);
        viewPager2.setAdapter(new RoomDetailPagerAdapter(this));
        new TabLayoutMediator((TabLayout)this._$_findCachedViewById(R.id.toolbar_tab),
                (ViewPager2)this._$_findCachedViewById(R.id.vp_room_detail), DetailTabTitleSetter.INSTANCE).attach();
        ((ImageView)this._$_findCachedViewById(R.id.iv_share)).setOnClickListener(NoOpClickListener.INSTANCE);
        Glide.with(this)
                .load("https://cdn.example/room-detail-background.jpg")
                .into((ImageView)this._$_findCachedViewById(R.id.room_detail_bg));
    }
}
