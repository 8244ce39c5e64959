/*
 * Two string constants in a final class, the same keys that MeFragment.newInstance writes.
 */
package com.velnetec.offscreen.mvvm.view.tab5me;

/**
 * The keys MeFragment writes its arguments under. Both keys are private, so only this class can
 * read them.
 */
public final class MeFragmentArgKeys {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
}
