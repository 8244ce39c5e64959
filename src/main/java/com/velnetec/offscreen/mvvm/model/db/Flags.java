/*
 * Gives names to the two boolean values: false is disabled and true is enabled.
 */
package com.velnetec.offscreen.mvvm.model.db;

public final class Flags {
    public static final boolean DISABLED = false;
    public static final boolean ENABLED = true;
}
