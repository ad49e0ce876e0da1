package com.ixvinor.rummygamesunnyleone.game_utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

/**
 * Static image loaders. Each clears the view background first so only the loaded image shows.
 */
public class ImageUtils {

    // Same as loadImageWithPlaceholder without a placeholder resource
    public static void loadImage(ImageView view, String url) {
        // A placeholder id of 0 means no placeholder resource.
        loadImageWithPlaceholder(view, url, 0);
    }

    // Loads a URL with the given placeholder
    public static void loadImageWithFallback(ImageView view, String url, int placeholderResId) {
        // Differs from loadImageWithPlaceholder only by not applying e_2.e().
        view.setBackgroundResource(0);

        d.c.a.k<Drawable> request = d.c.a.c_2.b(view.getContext())
                .a(url);

        request.a(d.c.a.g.e_2.c());
        request.a(d.c.a.g.e_2.b(d.c.a.c.b.q.a));
        request.a(d.c.a.g.e_2.b(placeholderResId));

        request.a(view);
    }

    // Animated image loader; GifLoadListener adjusts the loaded resource
    public static void loadGifImage(ImageView view, String url) {
        view.setBackgroundResource(0);

        d.c.a.k<d.c.a.c.d.e.c_2> gifRequest = d.c.a.c_2.b(view.getContext()).d();
        gifRequest.a(url);
        gifRequest.a(d.c.a.g.e_2.c());
        gifRequest.a(d.c.a.g.e_2.b(d.c.a.c.b.q.a));

        gifRequest.a(new GifLoadListener());
        gifRequest.a(view);
    }

    // Same as loadImageWithFallback without a placeholder resource
    public static void loadImageWithoutPlaceholder(ImageView view, String url) {
        // Unlike loadImage, this path skips the e_2.e() option.
        loadImageWithFallback(view, url, 0);
    }

    // Explicit placeholder version
    public static void loadImageWithPlaceholder(ImageView view, String url, int placeholderResId) {
        view.setBackgroundResource(0);

        d.c.a.k<Drawable> request = d.c.a.c_2.b(view.getContext())
                .a(url);

        request.a(d.c.a.g.e_2.c());
        request.a(d.c.a.g.e_2.b(d.c.a.c.b.q.a));
        request.a(d.c.a.g.e_2.e());
        request.a(d.c.a.g.e_2.b(placeholderResId));

        request.a(view);
    }

    // Load from URI string
    public static void loadImageFromUri(ImageView view, String uriString) {
        view.setBackgroundResource(0);

        // No placeholder is applied on this path.
        Uri uri = Uri.parse(uriString);
        d.c.a.k<Drawable> request = d.c.a.c_2.b(view.getContext())
                .a(uri);

        request.a(d.c.a.g.e_2.c());
        request.a(d.c.a.g.e_2.b(d.c.a.c.b.q.a));
        request.a(d.c.a.g.e_2.e());

        request.a(view);
    }

    // Resolve drawable by its resource name
    public static void loadImageByName(View view, String drawableName) {
        Context ctx = view.getContext();
        // getIdentifier returns 0 when no drawable has that name, and that 0 is passed on as the
        // resource id.
        int resId = ctx.getResources().getIdentifier(drawableName, "drawable", ctx.getPackageName());
        loadDrawableResource(view, resId);
    }

    // Set drawable resource onto a view background
    public static void loadDrawableResource(View view, int resId) {
        try {
            // Below API level 16 the resource is set directly without a request. Exceptions from
            // either branch are printed and swallowed.
            if (Build.VERSION.SDK_INT >= 16) {
                d.c.a.k<Drawable> request = d.c.a.c_2.b(view.getContext())
                        .a(Integer.valueOf(resId));

                request.a(d.c.a.g.e_2.b(d.c.a.c.b.q.e).a(true));
                // If setting the loaded drawable throws, the target falls back to
                // setBackgroundResource with this same id.
                DrawableBackgroundTarget target = new DrawableBackgroundTarget(view, resId);
                request.a(target);
            } else {
                try {
                    view.setBackgroundResource(resId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
