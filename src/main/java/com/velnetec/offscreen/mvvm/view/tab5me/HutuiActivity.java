/*
 * Shows a list of rows that each point to another app, plus a back button. Each row's handler
 * either calls MyAppUpdateUtilsKt.openFromMarket with a package name and a fallback web page, or
 * fires a plain VIEW intent for a web page. The choice between the two is made by device-maker
 * checks from RomUtils. Views come from _$_findCachedViewById, which memoizes findViewById in
 * viewCache, so onCreate sets the layout before wiring any listener.
 */
package com.velnetec.offscreen.mvvm.view.tab5me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.RomUtils;
import com.velnetec.offscreen.BaseActivity;
import org.jetbrains.annotations.Nullable;
import com.velnetec.offscreen.R;
import com.velnetec.offscreen.utils.MyAppUpdateUtilsKt;

import java.util.HashMap;

/**
 * 互推界面
 */
public final class HutuiActivity extends BaseActivity {
    /**
     * Maps a boxed view id to its looked-up View. It is created on the first lookup and cleared by
     * _$_clearFindViewByIdCache.
     */
    private HashMap viewCache;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_hutui);
        ((ImageView) _$_findCachedViewById(R.id.iv_return_hutui)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HutuiActivity.this.finish();
            }
        });
        ((ConstraintLayout) _$_findCachedViewById(R.id.cl_hutui_20s)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // This row has no device check and always goes through openFromMarket, with the
                // package name first and the web page second.
                MyAppUpdateUtilsKt.openFromMarket(HutuiActivity.this, "com.sampledev.protecteyes", "https://www.coolapk.com/apk/com.sampledev.protecteyes");
            }
        });
        ((ConstraintLayout) _$_findCachedViewById(R.id.cl_hutui_chunchun)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Only this single maker check selects openFromMarket; on every other device the
                // same page opens in whichever app handles a VIEW intent for it.
                if (RomUtils.isHuawei()) {
                    MyAppUpdateUtilsKt.openFromMarket(HutuiActivity.this, "com.exampledev.purewriter", "https://www.coolapk.com/apk/com.exampledev.purewriter");
                    return;
                }
                // The action string equals Intent.ACTION_VIEW, so the system resolves the handler
                // for the parsed https URL.
                HutuiActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.coolapk.com/apk/com.exampledev.purewriter")));
            }
        });
        ((ConstraintLayout) _$_findCachedViewById(R.id.cl_hutui_maque)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Four maker checks are ORed here, and any one of them selects openFromMarket. On
                // any other device the handler opens a page whose address differs from the
                // fallback passed to openFromMarket.
                if (RomUtils.isHuawei() || RomUtils.isXiaomi() || RomUtils.isOppo() || RomUtils.isVivo()) {
                    MyAppUpdateUtilsKt.openFromMarket(HutuiActivity.this, "com.cardmaker.card", "https://www.coolapk.com/apk/com.cardmaker.card");
                    return;
                }
                HutuiActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.coolapk.com/apk/204800")));
            }
        });
        ((ConstraintLayout) _$_findCachedViewById(R.id.cl_hutui_qianji)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Same split as the rows above: one maker check selects openFromMarket, and
                // otherwise the page opened directly is the same address as the fallback.
                if (RomUtils.isHuawei()) {
                    MyAppUpdateUtilsKt.openFromMarket(HutuiActivity.this, "com.mutangtech.qianji", "https://www.coolapk.com/apk/com.mutangtech.qianji");
                    return;
                }
                HutuiActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.coolapk.com/apk/com.mutangtech.qianji")));
            }
        });
        ((ConstraintLayout) _$_findCachedViewById(R.id.cl_hutui_secai)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Here both branches use the same page address, and it is the fallback for
                // openFromMarket as well.
                if (RomUtils.isHuawei()) {
                    MyAppUpdateUtilsKt.openFromMarket(HutuiActivity.this, "com.wizeyes.colorcapture", "https://www.coolapk.com/apk/231885");
                    return;
                }
                HutuiActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.coolapk.com/apk/231885")));
            }
        });
        ((ConstraintLayout) _$_findCachedViewById(R.id.cl_hutui_todo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The fallback address is a web page rather than a store listing, and the
                // non-matching branch opens that same page.
                if (RomUtils.isHuawei()) {
                    MyAppUpdateUtilsKt.openFromMarket(HutuiActivity.this, "com.eve.todolist", "https://www.evestudio.cn/iamfine_ylsj");
                    return;
                }
                HutuiActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.evestudio.cn/iamfine_ylsj")));
            }
        });
    }

    /**
     * A null cache means nothing was looked up yet; clearing forces the next lookups back to
     * findViewById.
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
     * a miss, so a missing view is searched again on every call.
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
