/*
 * View fade helpers built on ObjectAnimator animating the View's alpha property. hideAlpha and
 * showAlpha pair up as a cross-fade: called together, one view fades out during the first 300 ms
 * and becomes GONE, then the other becomes VISIBLE and fades in during the next 300 ms.
 * startAnimation is a slower 1.5-second fade-in that leaves visibility untouched.
 */
package com.velnetec.offscreen.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MyAnimUtilsKt {

    /**
     * Fades v from alpha to 0 over 300 ms, then sets it GONE so it stops taking layout space and
     * touches.
     */
    public static final void hideAlpha(@NotNull final View v, float alpha) {
        Intrinsics.checkNotNullParameter(v, "v");
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "alpha", new float[]{alpha, 0.0F});
        Intrinsics.checkNotNullExpressionValue(objectAnimator, "objectAnimator");
        objectAnimator.setDuration(300L);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(@Nullable Animator animation) {
            }

            @Override
            public void onAnimationEnd(@Nullable Animator animation) {
                // Android calls onAnimationEnd after onAnimationCancel too, so a cancelled fade
                // still leaves the view GONE.
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(@Nullable Animator animation) {
            }

            @Override
            public void onAnimationStart(@Nullable Animator animation) {
            }

        });
        objectAnimator.start();
    }

    /**
     * Fades v from 0 to alpha over 300 ms after a 300 ms delay, so a hideAlpha started at the same
     * moment ends first.
     */
    public static final void showAlpha(@NotNull final View v, float alpha) {
        Intrinsics.checkNotNullParameter(v, "v");
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "alpha", new float[]{0.0F, alpha});
        Intrinsics.checkNotNullExpressionValue(objectAnimator, "objectAnimator");
        objectAnimator.setDuration(300L);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(@Nullable Animator animation) {
            }

            @Override
            public void onAnimationEnd(@Nullable Animator animation) {
            }

            @Override
            public void onAnimationRepeat(@Nullable Animator animation) {
            }

            @Override
            public void onAnimationStart(@Nullable Animator animation) {
                // Visibility is set here, when the fade actually begins after the start delay, so
                // a GONE view keeps out of the layout until its fade-in starts.
                v.setVisibility(View.VISIBLE);
            }
        });
        objectAnimator.setStartDelay(300L);
        objectAnimator.start();
    }

    public static final void startAnimation(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Starts from 0 whatever the current alpha is. With no listener attached, a GONE or
        // INVISIBLE view stays hidden for the whole fade.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0F, 1.0F});
        Intrinsics.checkNotNullExpressionValue(animator, "ObjectAnimator.ofFloat(view, \"alpha\", 0f, 1f)");
        animator.setDuration(1500L);
        animator.start();
    }
}
