/*
 * Holds one private bundle key constant, the string "position".
 */
package com.velnetec.offscreen.mvvm.view.tab4room.allroom;

public final class RoomAllArgKeys {
    private static final String KEY_POSITION = "position";
}
