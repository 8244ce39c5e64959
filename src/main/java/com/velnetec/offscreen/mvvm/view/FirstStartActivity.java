/*
 * Runs a three-page first-start guide, or skips it when a stored boolean flag is already false.
 * onCreate reads that flag and a stored int from SPUtils. When the guide is skipped or its last
 * button is tapped, the int picks the next screen: LoginActivity when it equals -1 and
 * MainActivity otherwise, after which this activity finishes. The pages are three
 * ConstraintLayouts shown one at a time, and each page's button fades its own layout out and the
 * next one in. Every view is fetched through a per-activity map from id to View that the click
 * handlers share.
 */
package com.velnetec.offscreen.mvvm.view;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velnetec.offscreen.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;
import com.velnetec.offscreen.R;

import java.util.HashMap;

public final class FirstStartActivity extends BaseActivity {
    /**
     * Map from layout id to View, filled by _$_findCachedViewById; it stays null until the first
     * lookup creates it.
     */
    private HashMap _$_findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        // Empties the map but keeps the object, so later lookups fill it again from findViewById.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A view is looked up once and then served from the map. If findViewById returns null,
        // that null is stored, but get still yields null here, so the lookup runs again on every
        // call.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // After the guide has been seen once, the start goes where the guide's end goes.
        if (!SPUtils.getInstance().getBoolean("jkejwkjkjkljrkljljwr", true)) {
            // The flag reads as true when it was never written, so a fresh install falls through
            // to the guide. A stored int of -1, which is also what a missing value reads as,
            // chooses LoginActivity.
            startActivity(new Intent(this, SPUtils.getInstance().getInt("jlkjlijidsajlkjds", -1) == -1 ? LoginActivity.class : MainActivity.class));
            // Finishing before setContentView keeps this activity off the back stack, so Back from
            // the next screen does not come here, and the return skips building the guide.
            finish();
            return;
        }
        setContentView(R.layout.activity_first_start);
        // Page 1 fades in from alpha 0 to 1 over 600 ms as the screen opens. The animation only
        // changes alpha, so the visibility is set separately just after.
        ObjectAnimator.ofFloat((ConstraintLayout) _$_findCachedViewById(R.id.cl_start_page_1), "alpha", new float[]{0.0f, 1.0f}).setDuration(600L).start();
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.cl_start_page_1);
        // Throws a NullPointerException naming the view if the layout has no view with this id.
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "cl_start_page_1");
        constraintLayout.setVisibility(View.VISIBLE);
        ((FloatingActionButton) _$_findCachedViewById(R.id.fib_start_page_1)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // Page 1 is hidden and page 2 shown in its place, each with a 600 ms alpha
                // animation. The second button repeats the same steps to move from page 2 to page
                // 3.
                ObjectAnimator.ofFloat((ConstraintLayout) FirstStartActivity.this._$_findCachedViewById(R.id.cl_start_page_1), "alpha", new float[]{1.0f, 0.0f}).setDuration(600L).start();
                ConstraintLayout constraintLayout = (ConstraintLayout) FirstStartActivity.this._$_findCachedViewById(R.id.cl_start_page_1);
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "cl_start_page_1");
                constraintLayout.setVisibility(View.GONE);
                ObjectAnimator.ofFloat((ConstraintLayout) FirstStartActivity.this._$_findCachedViewById(R.id.cl_start_page_2), "alpha", new float[]{0.0f, 1.0f}).setDuration(600L).start();
                ConstraintLayout constraintLayout2 = (ConstraintLayout) FirstStartActivity.this._$_findCachedViewById(R.id.cl_start_page_2);
                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "cl_start_page_2");
                constraintLayout2.setVisibility(View.VISIBLE);
            }
        });
        ((FloatingActionButton) _$_findCachedViewById(R.id.fib_start_page_2)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                ObjectAnimator.ofFloat((ConstraintLayout) FirstStartActivity.this._$_findCachedViewById(R.id.cl_start_page_2), "alpha", new float[]{1.0f, 0.0f}).setDuration(600L).start();
                ConstraintLayout constraintLayout = (ConstraintLayout) FirstStartActivity.this._$_findCachedViewById(R.id.cl_start_page_2);
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "cl_start_page_2");
                constraintLayout.setVisibility(View.GONE);
                ObjectAnimator.ofFloat((ConstraintLayout) FirstStartActivity.this._$_findCachedViewById(R.id.cl_start_page_3), "alpha", new float[]{0.0f, 1.0f}).setDuration(600L).start();
                ConstraintLayout constraintLayout2 = (ConstraintLayout) FirstStartActivity.this._$_findCachedViewById(R.id.cl_start_page_3);
                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "cl_start_page_3");
                constraintLayout2.setVisibility(View.VISIBLE);
            }
        });
        ((MaterialButton) _$_findCachedViewById(R.id.btn_start_page_3)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // Writing false before navigating means every later start skips the guide,
                // whichever screen is opened next.
                SPUtils.getInstance().put("jkejwkjkjkljrkljljwr", false);
                // This is the same choice made at startup: -1, the value a missing entry reads as,
                // opens LoginActivity, and any other value opens MainActivity.
                if (SPUtils.getInstance().getInt("jlkjlijidsajlkjds", -1) == -1) {
                    FirstStartActivity firstStartActivity = FirstStartActivity.this;
                    firstStartActivity.startActivity(new Intent(firstStartActivity, LoginActivity.class));
                } else {
                    FirstStartActivity firstStartActivity = FirstStartActivity.this;
                    firstStartActivity.startActivity(new Intent(firstStartActivity, MainActivity.class));
                }
                // Finishing once the next screen has been started removes the guide from the back
                // stack.
                FirstStartActivity.this.finish();
            }
        });
    }
}
