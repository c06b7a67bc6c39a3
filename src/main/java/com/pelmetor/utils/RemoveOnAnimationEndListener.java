/*
 * Removes an overlay from its parent once the animation it listens to ends; showOverlayLayout
 * pairs it with a constant-alpha animation used as a timer.
 */
package com.pelmetor.utils;

import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * 动画结束后移除覆盖层的监听类
 */
final class RemoveOnAnimationEndListener implements Animation.AnimationListener {

    final ViewGroup overlayView;


    final ViewGroup parentView;

    /**
     * 构造初始化方法
     */
    RemoveOnAnimationEndListener(ViewGroup overlayView, ViewGroup parentView) {
        this.overlayView = overlayView;
        this.parentView = parentView;
    }

    /**
     * 动画开始
     */
    @Override
    public void onAnimationStart(Animation animation) {
        // do nothing
    }

    /**
     * 动画结束后清除动画并从父布局移除覆盖层
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        overlayView.clearAnimation();
        // Clearing the animation first detaches it before the overlay leaves the decor view.
        parentView.removeView(overlayView);
    }

    /**
     * 动画重复
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
	// do nothing
    }
}
