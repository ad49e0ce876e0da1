/*
 * One-shot pre-draw hook that gives the pool seek bar a square thumb drawable of 75 width-scaled
 * units.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class TableThumbLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    final PoolRummyTables tables;

    TableThumbLayoutListener(PoolRummyTables tables) {
        this.tables = tables;
    }

    @Override
    public boolean onPreDraw() {
        int size = tables.uiHelper.scaleByWidth(75);
        Drawable thumb = CommonData.loadScaledDrawable(tables, R.drawable.thumb_image, size, size);
        tables.poolSeekBar.setThumb(thumb);
        // Unregistering here means the drawable is loaded only on the first pre-draw; returning
        // true lets that frame draw.
        tables.poolSeekBar.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
