/*
 * Holds two private key constants that match the argument keys RoomBoardFragment reads.
 */
package com.velnetec.offscreen.mvvm.view.tab4room.roomdetail;

public final class BoardArgKeys {
    private static final String KEY_PARAM1 = "param1";
    private static final String KEY_PARAM2 = "param2";
}
