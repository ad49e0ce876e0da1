package com.ixvinor.rummygamesunnyleone.game_utils;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Sets a loaded drawable as the view background. If that throws, it falls back to the resource id
 * given at construction.
 */
final class DrawableBackgroundTarget extends d.c.a.g.a.f_2<Drawable> {
    final View view;
    final int fallbackResId;

    DrawableBackgroundTarget(View view, int fallbackResId) {
        super();
        this.view = view;
        this.fallbackResId = fallbackResId;
    }

    @Override
    public void a(Drawable resource, d.c.a.g.b.b_2<? super Drawable> transition) {
        try {
            view.setBackground(resource);
        } catch (Exception e) {
            view.setBackgroundResource(fallbackResId);
            e.printStackTrace();
        }
    }
}
