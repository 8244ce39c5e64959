/*
 * Asks for a password and, when it matches a stored one, broadcasts a force-quit event and closes.
 * Input comes from an EditText, and the button handler checks it against a string read through
 * SPUtils. Empty input and a wrong password are each reported with a short toast. The activity
 * also closes itself whenever any "forceUnlockPageFinish" event arrives over LiveEventBus.
 */
package com.velnetec.offscreen.mvvm.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.button.MaterialButton;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.velnetec.offscreen.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;
import com.velnetec.offscreen.R;

import java.util.HashMap;

public final class PwdForceUnlockActivity extends BaseActivity {
    private HashMap _$_findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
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
        setContentView(R.layout.activity_pwd_force_unlock);
        // Observing with this activity as lifecycle owner ties the subscription to its lifecycle.
        // The posted string's value is ignored: any post finishes the page.
        LiveEventBus.get("forceUnlockPageFinish", String.class).observe(this, new Observer<String>() {

            @Override
            public final void onChanged(String str) {
                PwdForceUnlockActivity.this.finish();
            }
        });
        ((MaterialButton) _$_findCachedViewById(R.id.btn_force_unlock_pwd)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                EditText editText = (EditText) PwdForceUnlockActivity.this._$_findCachedViewById(R.id.et_force_unlock_pwd);
                Intrinsics.checkNotNullExpressionValue(editText, "et_force_unlock_pwd");
                // Empty input shows the "password cannot be empty" toast and stops before any
                // comparison is made.
                if (editText.getText().length() == 0) {
                    ToastUtils.showShort("密码不能为空", new Object[0]);
                } else if (Intrinsics.areEqual(SPUtils.getInstance().getString("jkjkljkljkljkjk2jkl2jklj2", "jlkjkljklj2kljkl2jkl2"), ((EditText) PwdForceUnlockActivity.this._$_findCachedViewById(R.id.et_force_unlock_pwd)).getText().toString())) {
                    // An empty string is posted on "forceQuite" because only the event itself is
                    // used here; this page then finishes.
                    LiveEventBus.get("forceQuite", String.class).post("");
                    PwdForceUnlockActivity.this.finish();
                } else {
                    // A mismatch only shows the wrong-password toast, leaving the field as typed
                    // and the page open.
                    ToastUtils.showShort("密码错误", new Object[0]);
                }
            }
        });
    }
}
