/*
 * Glide target that puts a loaded drawable onto a view's background instead of into an image view,
 * and keeps a resource id to fall back on.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

final class DrawableBackgroundTarget extends SimpleTarget<Drawable> {
    final View view;
    final int fallbackResId;

    DrawableBackgroundTarget(View view, int fallbackResId) {
        super();
        this.view = view;
        this.fallbackResId = fallbackResId;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        try {
            view.setBackground(resource);
        } catch (Exception e) {
            // If setting the loaded drawable throws, the background is set straight from the kept
            // resource id, without Glide.
            view.setBackgroundResource(fallbackResId);
            e.printStackTrace();
        }
    }
}
