/*
 * Holds two private bundle key constants, "param1" and "param2".
 */
package com.velnetec.offscreen.mvvm.view.tab4room.myjoined;

public final class MyJoinedArgKeys {
    private static final String KEY_PARAM1 = "param1";
    private static final String KEY_PARAM2 = "param2";
}
