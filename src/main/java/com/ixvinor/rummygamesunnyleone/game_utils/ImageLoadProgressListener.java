/*
 * Loading listener that keeps a progress bar in step with one image request. The bar is shown on
 * start and hidden on cancel, failure and success. Only success also reveals the content view and
 * clears the image view's background.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ImageLoadProgressListener implements ImageLoadingListener {

    final View contentView;
    final ProgressBar progressBar;
    final ImageView imageView;

    /**
     * progressBar may be null; contentView must not be, because onLoadingComplete uses it without
     * a check.
     */
    ImageLoadProgressListener(ProgressBar progressBar, View contentView, ImageView imageView) {
        this.progressBar = progressBar;
        this.contentView = contentView;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        contentView.setVisibility(View.VISIBLE);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        // Resource id 0 removes the view's background, dropping any placeholder background it had.
        DownloadImageHelper.setImageBackground(imageView, 0);
    }
}
