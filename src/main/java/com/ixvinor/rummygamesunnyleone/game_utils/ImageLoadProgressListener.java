package com.ixvinor.rummygamesunnyleone.game_utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import d.f.a.b.a.b_2;

/**
 * Shows progressBar while a load is running and hides it on every other callback. progressBar may
 * be null, but contentView and imageView must not be.
 */
final class ImageLoadProgressListener implements d.f.a.b.f.a_2 {

    final View contentView;
    final ProgressBar progressBar;
    final ImageView imageView;

    ImageLoadProgressListener(ProgressBar progressBar, View contentView, ImageView imageView) {
        this.progressBar = progressBar;
        this.contentView = contentView;
        this.imageView = imageView;
    }

    @Override
    public void a(String imageUri, View view) {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(String imageUri, View view) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void a(String imageUri, View view, b_2 failReason) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        // Only the Bitmap overload reveals contentView and clears imageView's background, since a
        // resource id of 0 removes it.
        contentView.setVisibility(View.VISIBLE);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        DownloadImageHelper.setImageBackground(imageView, 0);
    }
}
