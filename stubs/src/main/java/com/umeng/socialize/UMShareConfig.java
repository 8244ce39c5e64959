// Stand-in for Umeng share's settings (the share SDK is not served).
package com.umeng.socialize;

public class UMShareConfig {
    boolean needAuth;

    public void isNeedAuthOnGetUserInfo(boolean needAuth) {
        this.needAuth = needAuth;
    }
}
