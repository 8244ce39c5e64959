/*
 * Shows a long toast asking the user to grant storage permission before sharing an image, and
 * ignores the permission list it is handed.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock.punch_card;

import com.blankj.utilcode.util.ToastUtils;
import com.yanzhenjie.permission.Action;

import java.util.List;

final class PermissionDeniedAction<T> implements Action<List<String>> {

    public static final PermissionDeniedAction instance = new PermissionDeniedAction();

    @Override
    public final void onAction(List<String> list) {
        ToastUtils.showLong("分享图片需要您授予存储权限");
    }
}
