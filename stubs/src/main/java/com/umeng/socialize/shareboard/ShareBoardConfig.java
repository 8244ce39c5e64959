// Stand-in for Umeng share's board settings (the share SDK is not served).
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    boolean indicatorVisible = true;

    public void setIndicatorVisibility(boolean visible) {
        indicatorVisible = visible;
    }
}
