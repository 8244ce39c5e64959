/*
 * Two private string key constants, param1 and param2, for fragment parameters.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock;

public final class FragmentParamKeys {
    private static final String PARAM1_KEY = "param1";
    private static final String PARAM2_KEY = "param2";
}
