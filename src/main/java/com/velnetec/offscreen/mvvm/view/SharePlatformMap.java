/*
 * Maps SHARE_MEDIA constants, by ordinal, to small ints: QQ to 1, WEIXIN to 2, SINA to 3, and
 * every other platform to Java's default of 0.
 */
package com.velnetec.offscreen.mvvm.view;

import com.umeng.socialize.bean.SHARE_MEDIA;

public final class SharePlatformMap {
    public static final int[] PLATFORM_NUMBERS = new int[SHARE_MEDIA.values().length];

    static {
        PLATFORM_NUMBERS[SHARE_MEDIA.QQ.ordinal()] = 1;
        PLATFORM_NUMBERS[SHARE_MEDIA.WEIXIN.ordinal()] = 2;
        PLATFORM_NUMBERS[SHARE_MEDIA.SINA.ordinal()] = 3;
    }
}
