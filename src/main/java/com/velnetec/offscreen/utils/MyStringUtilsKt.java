/*
 * Builds random identifiers: a millisecond timestamp joined by an underscore to ten random letters
 * or digits, e.g. "<millis>_aZ3kQ9mP0x".
 */
package com.velnetec.offscreen.utils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Random;

public final class MyStringUtilsKt {
    @NotNull
    public static final String getRandomIndexId() {
        return System.currentTimeMillis() + "_" + getRandomString(10);
    }

    @Nullable
    public static final String getRandomString(int length) {
        Random random = new Random();
        StringBuffer buffer = new StringBuffer();

        // Each character is drawn uniformly from the 62 letters and digits; a length of 0 or less
        // gives an empty string.
        for (int i = 0; i < length; ++i) {
            buffer.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(random.nextInt("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".length())));
        }

        return buffer.toString();
    }
}
