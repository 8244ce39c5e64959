/*
 * Shows the about screen: the installed app's version name, a back button, an update-check button,
 * and two rows that open web pages in WebViewActivity. onCreate sets the layout first and then
 * wires each click listener. Views are fetched through _$_findCachedViewById, which memoizes
 * findViewById results in viewCache. A stored preference read at the end can hide the update
 * button.
 */
package com.velnetec.offscreen.mvvm.view.tab5me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.velnetec.offscreen.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;
import com.velnetec.offscreen.R;
import com.velnetec.offscreen.mvvm.view.WebViewActivity;
import com.velnetec.offscreen.utils.MyAppUpdateUtilsKt;

import java.util.HashMap;

/**
 * 关于
 */
public final class AboutActivity extends BaseActivity {
    /**
     * Maps a boxed view id to the View found for it. It is created lazily on the first lookup and
     * emptied by _$_clearFindViewByIdCache.
     */
    private HashMap viewCache;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any lookup; otherwise findViewById finds nothing and the
        // not-null check below throws.
        setContentView(R.layout.activity_about);
        TextView versionView = (TextView) _$_findCachedViewById(R.id.tv_about_version);
        // Throws if the layout has no tv_about_version, so a renamed id fails here rather than at
        // setText.
        Intrinsics.checkNotNullExpressionValue(versionView, "tv_about_version");
        versionView.setText(AppUtils.getAppVersionName());
        ((ImageView) _$_findCachedViewById(R.id.iv_return_about)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AboutActivity.this.finish();
            }
        });
        ((TextView) _$_findCachedViewById(R.id.btn_check_update)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Hands the whole update flow to MyAppUpdateUtilsKt, with this activity as its
                // host.
                MyAppUpdateUtilsKt.checkUpdate(AboutActivity.this, true);
            }
        });
        ((ConstraintLayout) _$_findCachedViewById(R.id.cl_about_privacy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Both legal rows open WebViewActivity and pass the page address under the extra
                // key "url"; the two handlers differ only in that address.
                Intent intent = new Intent(AboutActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://www.sampledev.example/produce/offscreen/privacy/");
                AboutActivity.this.startActivity(intent);
            }
        });
        ((ConstraintLayout) _$_findCachedViewById(R.id.cl_about_agreement)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(AboutActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://www.sampledev.example/produce/offscreen/agreement/");
                AboutActivity.this.startActivity(intent);
            }
        });
        // The default is true, so when "debugMode" was never stored the update button is hidden;
        // it shows only when the flag is stored as false.
        if (SPUtils.getInstance().getBoolean("debugMode", true)) {
            TextView updateButton = (TextView) _$_findCachedViewById(R.id.btn_check_update);
            Intrinsics.checkNotNullExpressionValue(updateButton, "btn_check_update");
            updateButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // A null cache means no lookup has happened yet, so there is nothing to clear.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns the cached view for id i, or calls findViewById and stores the result. A null result
     * is stored too, but get then returns null, so the next call searches again instead of staying
     * stuck on null.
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
