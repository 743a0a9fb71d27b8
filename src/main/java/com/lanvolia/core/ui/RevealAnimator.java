/*
 * Static helpers that start a circular reveal or hide animation centered on a view, each with an
 * accelerate-decelerate interpolator and an optional listener. The radius reaches the farthest
 * corner, so the full circle covers the whole view.
 */
package com.lanvolia.core.ui;

import android.animation.Animator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import android.view.ViewAnimationUtils;

public final class RevealAnimator {

    /**
     * Empty listener methods, so callers override only the callbacks they need.
     */
    public static abstract class SimpleAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    }

    public static void showCircular(View revealView, long duration, SimpleAnimatorListener listener) {
        int cx = revealView.getWidth() / 2;
        int cy = revealView.getHeight() / 2;
        // For example, a 101x60 view gives cx 50 and cy 30; max picks the 51 px side, and the
        // radius is hypot(51, 30), about 59.2.
        float finalRadius = (float) Math.hypot(Math.max(cx, revealView.getWidth() - cx), Math.max(cy, revealView.getHeight() - cy));
        // ViewAnimationUtils.createCircularReveal requires API 21.
        Animator animator = ViewAnimationUtils.createCircularReveal(revealView, cx, cy, 0f, finalRadius);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    public static void hideCircular(final View revealView, long duration, SimpleAnimatorListener listener) {
        int cx = revealView.getWidth() / 2;
        int cy = revealView.getHeight() / 2;
        float initialRadius = (float) Math.hypot(Math.max(cx, revealView.getWidth() - cx), Math.max(cy, revealView.getHeight() - cy));
        // Shrinks from the full radius to 0. Nothing here changes visibility, so the view stays
        // VISIBLE unless the listener hides it.
        Animator anim = ViewAnimationUtils.createCircularReveal(revealView, cx, cy, initialRadius, 0f);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(duration);
        if (listener != null) {
            anim.addListener(listener);
        }
        anim.start();
    }
}
