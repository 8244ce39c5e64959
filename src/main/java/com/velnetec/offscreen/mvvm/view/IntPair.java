package com.velnetec.offscreen.mvvm.view;

/**
 * getFirst always returns 1 and getSecond always returns 2.
 */
public final class IntPair {
    private static final int FIRST_VALUE;
    private static final int SECOND_VALUE;

    static {
        FIRST_VALUE = 1;
        SECOND_VALUE = 2;
    }

    public static final int getSecond() {
        return SECOND_VALUE;
    }

    public static final int getFirst() {
        return FIRST_VALUE;
    }
}
