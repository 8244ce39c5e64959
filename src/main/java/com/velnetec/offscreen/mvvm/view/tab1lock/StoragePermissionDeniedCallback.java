/*
 * Denial handler for the storage permission request: shows a long toast saying that sharing the
 * image needs storage permission, through one shared instance.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock;

import com.blankj.utilcode.util.ToastUtils;
import com.yanzhenjie.permission.Action;

import java.util.List;

final class StoragePermissionDeniedCallback<T> implements Action<List<String>> {
    public static final StoragePermissionDeniedCallback INSTANCE = new StoragePermissionDeniedCallback();

    @Override
    public final void onAction(List<String> list) {
        ToastUtils.showLong("分享图片需要您授予存储权限", new Object[0]);
    }
}
