/*
 * Helpers that load images with Glide into image views or view backgrounds. The URL and URI
 * loaders clear the view background and request a center crop with full disk caching, then add
 * circle cropping, a placeholder or a GIF listener depending on the variant. Several entry points
 * delegate to loadImageWithPlaceholder or loadImageWithFallback with a placeholder of 0. Resource
 * loading goes through loadDrawableResource, which uses DrawableBackgroundTarget on API 16 and
 * above.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;

public class ImageUtils {

    // Same as loadImageWithPlaceholder without a placeholder resource
    public static void loadImage(ImageView view, String url) {
        loadImageWithPlaceholder(view, url, 0);
    }

    // Loads a URL with the given placeholder
    public static void loadImageWithFallback(ImageView view, String url, int placeholderResId) {
        // Differs from loadImageWithPlaceholder only by not applying circleCropTransform().
        view.setBackgroundResource(0);

        RequestBuilder<Drawable> request = Glide.with(view.getContext())
                .load(url);

        request.apply(RequestOptions.centerCropTransform());
        request.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
        request.apply(RequestOptions.placeholderOf(placeholderResId));

        // into() starts the load asynchronously, and the placeholder shows until the image
        // arrives.
        request.into(view);
    }

    // Animated image loader; GifLoadListener adjusts the loaded resource
    public static void loadGifImage(ImageView view, String url) {
        view.setBackgroundResource(0);

        // asGif is set before load so the request decodes an animated GifDrawable.
        RequestBuilder<GifDrawable> gifRequest = Glide.with(view.getContext()).asGif();
        gifRequest.load(url);
        gifRequest.apply(RequestOptions.centerCropTransform());
        gifRequest.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));

        // The listener is attached before into() starts the request, so it sees the loaded
        // resource.
        gifRequest.listener(new GifLoadListener());
        gifRequest.into(view);
    }

    // Same as loadImageWithFallback without a placeholder resource
    public static void loadImageWithoutPlaceholder(ImageView view, String url) {
        // Unlike loadImage, this path skips the circleCropTransform() option.
        loadImageWithFallback(view, url, 0);
    }

    // Explicit placeholder version
    public static void loadImageWithPlaceholder(ImageView view, String url, int placeholderResId) {
        // Resource id 0 removes any background the view already had, so only the loaded image
        // shows.
        view.setBackgroundResource(0);

        RequestBuilder<Drawable> request = Glide.with(view.getContext())
                .load(url);

        request.apply(RequestOptions.centerCropTransform());
        request.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
        request.apply(RequestOptions.circleCropTransform());
        request.apply(RequestOptions.placeholderOf(placeholderResId));

        request.into(view);
    }

    // Load from URI string
    public static void loadImageFromUri(ImageView view, String uriString) {
        view.setBackgroundResource(0);

        Uri uri = Uri.parse(uriString);
        RequestBuilder<Drawable> request = Glide.with(view.getContext())
                .load(uri);

        request.apply(RequestOptions.centerCropTransform());
        request.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
        request.apply(RequestOptions.circleCropTransform());

        request.into(view);
    }

    // Resolve drawable by its resource name
    public static void loadImageByName(View view, String drawableName) {
        Context ctx = view.getContext();
        // getIdentifier looks the name up among this package's drawables and returns 0 when
        // nothing matches; that 0 is then passed on as the resource id.
        int resId = ctx.getResources().getIdentifier(drawableName, "drawable", ctx.getPackageName());
        loadDrawableResource(view, resId);
    }

    // Set drawable resource onto a view background
    public static void loadDrawableResource(View view, int resId) {
        try {
            // View.setBackground, which DrawableBackgroundTarget uses, exists from API 16 on, so
            // older devices get the background resource set directly without Glide.
            if (Build.VERSION.SDK_INT >= 16) {
                RequestBuilder<Drawable> request = Glide.with(view.getContext())
                        .load(Integer.valueOf(resId));

                // The result skips the memory cache but may still be disk-cached; if applying it
                // fails, the target falls back to the same resId.
                request.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true));
                DrawableBackgroundTarget target = new DrawableBackgroundTarget(view, resId);
                request.into(target);
            } else {
                try {
                    view.setBackgroundResource(resId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ignored) {
            // Exceptions from building or starting the request are printed, and the view keeps its
            // current background.
            ignored.printStackTrace();
        }
    }
}
