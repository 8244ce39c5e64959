/*
 * Holds the outcome of an operation as one raw object: a success is the value itself, and a
 * failure is a Failure wrapping a Throwable. Most helpers are static and take that raw object, so
 * callers can work with unboxed values without allocating a Result. Box and unbox convert between
 * the raw object and a Result instance. The instance equals, hashCode and toString all pass the
 * stored value to the static helpers.
 */
package com.velnetec.offscreen;

import java.io.Serializable;

import kotlin.PublishedApi;
import kotlin.ResultKt;
import kotlin.SinceKotlin;
import kotlin.internal.InlineOnly;
import kotlin.jvm.JvmField;
import kotlin.jvm.JvmName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SinceKotlin(version = "1.3")
public final class Result<T> implements Serializable {
    public static final Companion Companion = new Companion(null);
    @Nullable
    private final Object value;

    @PublishedApi
    private Result(@Nullable Object value) {
        this.value = value;
    }

    @Nullable
    public static final Throwable exceptionOrNull(Object result) {
        // Only a Failure yields its exception; any success, including null, yields null.
        return result instanceof Failure ? ((Failure) result).exception : null;
    }

    @InlineOnly
    private static final Object getOrNull(Object result) {
        // Returns null for a failure, so a successful null and a failure look the same to the
        // caller.
        return isFailure(result) ? null : result;
    }

    public static final boolean isFailure(Object result) {
        return result instanceof Failure;
    }

    public static final boolean isSuccess(Object result) {
        // A null value counts as success, since null is not a Failure.
        return !(result instanceof Failure);
    }

    @NotNull
    public static String stringOf(Object result) {
        // For example, 5 becomes "Success(5)", while a Failure keeps its own text, such as
        // "Failure(java.io.IOException)".
        return result instanceof Failure ? result.toString() : "Success(" + result + ")";
    }

    @Override
    public boolean equals(Object other) {
        return equalsResult(value, other);
    }

    @Override
    public int hashCode() {
        return hashCodeOf(value);
    }

    @Override
    @NotNull
    public String toString() {
        return stringOf(value);
    }

    @NotNull
    public static final Result box(@Nullable Object value) {
        return new Result<>(value);
    }

    @NotNull
    @PublishedApi
    public static Object construct(@Nullable Object value) {
        // Identity: a success is represented by the value itself, so nothing is allocated.
        return value;
    }

    /**
     * Compares a raw value with the value held by another Result instance.
     */
    public static boolean equalsResult(Object value, @Nullable Object other) {
        // Only Result instances can match, so box(1).equals(1) is false while
        // box(1).equals(box(1)) is true.
        return other instanceof Result && Intrinsics.areEqual(value, ((Result) other).unbox());
    }

    public static final boolean valuesEqual(@Nullable Object first, @Nullable Object second) {
        return Intrinsics.areEqual(first, second);
    }

    @PublishedApi
    public static void valueAnnotations() {
    }

    public static int hashCodeOf(Object value) {
        // Null hashes to 0, in line with Intrinsics.areEqual treating two nulls as equal.
        return value != null ? value.hashCode() : 0;
    }

    @Nullable
    public final Object unbox() {
        return value;
    }

    public static final class Failure implements Serializable {
        @NotNull
        @JvmField
        public final Throwable exception;

        public Failure(@NotNull Throwable exception) {
            this.exception = exception;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            return other instanceof Failure && Intrinsics.areEqual(exception, ((Failure) other).exception);
        }

        @Override
        public int hashCode() {
            return exception.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            return "Failure(" + exception + ")";
        }
    }

    public static final class Companion {
        private Companion() {
        }

        @JvmName(name = "failure")
        @InlineOnly
        private final <T> Object failure(Throwable exception) {
            // Passes the exception to the Kotlin library's createFailure and returns that result
            // in raw, unboxed form.
            return Result.construct(ResultKt.createFailure(exception));
        }

        @JvmName(name = "success")
        @InlineOnly
        private final <T> Object success(T value) {
            return Result.construct(value);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
