// Stand-in for Umeng share's social sign-in (the share SDK is not served): a platform counts as
// installed when its app is, and a sign-in is cancelled unless a test has given the platform's
// account with setAccount.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> ACCOUNTS = new EnumMap<>(SHARE_MEDIA.class);
    private UMShareConfig config = new UMShareConfig();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** For tests: the account the next sign-in with this platform gives (uid, name, iconurl, gender). */
    public static void setAccount(SHARE_MEDIA platform, Map<String, String> account) {
        ACCOUNTS.put(platform, account);
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String pkg = platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE ? "com.tencent.mobileqq"
                : platform == SHARE_MEDIA.SINA ? "com.sina.weibo" : "com.tencent.mm";
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // Unlike Umeng's check, which only looks for the platform's app, a platform with a
            // test account waiting counts as installed too.
            return ACCOUNTS.containsKey(platform);
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> account = ACCOUNTS.remove(platform);
        if (account == null) {
            listener.onCancel(platform, 0);
        } else {
            listener.onComplete(platform, 0, account);
        }
    }

    /**
     * Empty, where Umeng's passes the platform app's sign-in result back to the waiting listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
