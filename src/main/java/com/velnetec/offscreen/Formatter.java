/*
 * Deprecated contract that renders a float time in a DurationUnit as text.
 */
package com.velnetec.offscreen;

import kotlin.time.DurationUnit;

@Deprecated
public interface Formatter {
    @Deprecated
    String format(float time, DurationUnit unit);
}
