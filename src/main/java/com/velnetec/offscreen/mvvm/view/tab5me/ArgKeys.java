package com.velnetec.offscreen.mvvm.view.tab5me;

/**
 * Both keys are private, so only this class can read them.
 */
public final class ArgKeys {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
}
