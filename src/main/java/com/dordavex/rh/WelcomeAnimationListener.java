/*
 * Removes the welcome ImageView from its parent once the animation ends; start and repeat need no
 * handling.
 */
package com.dordavex.rh;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * 欢迎图动画结束后移除
 */
class WelcomeAnimationListener implements Animation.AnimationListener {
    final RhSdk rhSdk;
    final ViewGroup rootView;
    final ImageView imageView;

    WelcomeAnimationListener(RhSdk rhSdk, ViewGroup rootView, ImageView imageView) {
        this.rhSdk = rhSdk;
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The container's animation is cleared before the image is taken out of it.
        rootView.clearAnimation();
        rootView.removeView(imageView);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
