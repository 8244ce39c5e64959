/*
 * Holds two private key constants that match the argument keys RoomInfoFragment reads.
 */
package com.velnetec.offscreen.mvvm.view.tab4room.roomdetail;

public final class InfoArgKeys {
    private static final String KEY_PARAM1 = "param1";
    private static final String KEY_PARAM2 = "param2";
}
