/*
 * Image-loading callback that shows an optional progress bar while loading and keeps
 * defaultResource as the ImageView background until a load completes. Cancel and failure hide the
 * bar and reapply the placeholder.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ImageLoadListener implements ImageLoadingListener {
    final ProgressBar progressBar;
    final ImageView imageView;
    final int defaultResource;

    ImageLoadListener(ProgressBar progressBar, ImageView imageView, int defaultResource) {
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.defaultResource = defaultResource;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // The progress bar is optional, but imageView must be non-null for onLoadingComplete.
        if (this.progressBar != null)
            this.progressBar.setVisibility(View.VISIBLE);
        DownloadImageHelper.setImageBackground(this.imageView, this.defaultResource);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        if (this.progressBar != null)
            this.progressBar.setVisibility(View.GONE);
        DownloadImageHelper.setImageBackground(this.imageView, this.defaultResource);

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        if (this.progressBar != null)
            this.progressBar.setVisibility(View.GONE);
        DownloadImageHelper.setImageBackground(this.imageView, this.defaultResource);

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        if (this.progressBar != null)
            this.progressBar.setVisibility(View.GONE);
        // Resource id 0 clears the placeholder background; the bitmap argument is not applied
        // here.
        this.imageView.setBackgroundResource(0);
    }
}
