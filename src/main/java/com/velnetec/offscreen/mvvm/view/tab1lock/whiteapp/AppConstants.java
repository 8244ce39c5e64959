/*
 * Holds one private string constant, readable only within this class.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock.whiteapp;

public final class AppConstants {

    private final static String tomatoId = "tomatoId";
}
