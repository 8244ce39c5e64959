/*
 * Device-admin callbacks that show a success toast when the app is added to or removed from the
 * device administrators. The disable request passes straight through to the default handling.
 */
package com.velnetec.offscreen.receiver;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.velnetec.offscreen.utils.MyToastUtil;

/**
 * 设备管理器
 */

public class AdminReceiver extends DeviceAdminReceiver {

    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        // The superclass returns no warning text, so the user sees no extra message before
        // confirming removal.
        return super.onDisableRequested(context, intent);
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        MyToastUtil.Companion.showSuccess(context, "已取消设备管理器");
        super.onDisabled(context, intent);
    }

    @Override
    public void onEnabled(Context context, Intent intent) {
        MyToastUtil.Companion.showSuccess(context, "已添加到设备管理器");
        super.onEnabled(context, intent);
    }

}
