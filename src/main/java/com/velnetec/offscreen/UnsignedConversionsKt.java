package com.velnetec.offscreen;

/**
 * Every conversion here is private, so none can be called from outside this class.
 */
public final class UnsignedConversionsKt {
    @SinceKotlin(version = "1.3")
    @InlineOnly
    @ExperimentalUnsignedTypes
    private static final long byteToULong(byte value) {
        return ULong.h(value);
    }

    @SinceKotlin(version = "1.3")
    @InlineOnly
    @ExperimentalUnsignedTypes
    private static final long shortToULong(short value) {
        return ULong.h(value);
    }

    @SinceKotlin(version = "1.3")
    @InlineOnly
    @ExperimentalUnsignedTypes
    private static final long intToULong(int value) {
        return ULong.h(value);
    }

    @SinceKotlin(version = "1.3")
    @InlineOnly
    @ExperimentalUnsignedTypes
    private static final long longToULong(long value) {
        return ULong.h(value);
    }

    @SinceKotlin(version = "1.3")
    @InlineOnly
    @ExperimentalUnsignedTypes
    private static final long floatToULong(float value) {
        // The float widens to double exactly, so both floating conversions share one code path.
        return UnsignedKt.doubleToULong(value);
    }

    @SinceKotlin(version = "1.3")
    @InlineOnly
    @ExperimentalUnsignedTypes
    private static final long doubleToULong(double value) {
        return UnsignedKt.doubleToULong(value);
    }
}
