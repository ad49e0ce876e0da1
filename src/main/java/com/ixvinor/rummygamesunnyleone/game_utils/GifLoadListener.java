/*
 * Glide listener for GIF requests that adjusts each loaded animation before it reaches its target,
 * and leaves failures to Glide's default handling.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

final class GifLoadListener implements RequestListener<GifDrawable> {
    @Override
    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        if (resource != null) {
            // Marking the drawable not visible stops it running, and with a loop count of one it
            // plays a single pass once started.
            resource.setVisible(false, true);
            resource.setLoopCount(1);
        }
        // Returning false lets Glide go on and place the resource into the target.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        return false;
    }
}
