package com.ixvinor.rummygamesunnyleone.game_utils;

import static com.ixvinor.rummygamesunnyleone.game_utils.Logger.LogError;
import static com.ixvinor.rummygamesunnyleone.game_utils.Logger.LogException;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixvinor.rummygamesunnyleone.R;

import d.f.a.b.c.b_2;
import d.f.a.b.d_2;
import d.f.a.b.e_2;
import d.f.a.b.g_2;

/**
 * All loader state is static. Every new instance rebuilds it and replaces the option sets that
 * displayImageWithView reads.
 */
public class DownloadImageHelper {
    private static e_2 imageLoader;
    private static g_2 defaultLoaderConfig;
    private static d_2 displayOptions1;
    private static d_2 options2;

    public DownloadImageHelper(Context con) {
        initLoader(con);
    }

    private void initLoader(Context context) {
        // Create global configuration and initialize ImageLoader with this configuration
        imageLoader = e_2.e();
        try {
            // Drop a loader that was already set up before configuring it again
            if (imageLoader.g()) {
                imageLoader.c();
            }
        } catch (Exception e) {
            LogException("DownloadImage", "User == EXP ==", e);
        }
        d_2.a_2 imgOptions = new d_2.a_2();
        imgOptions.a(new b_2(1000));
        imgOptions.a(true);
        imgOptions.c(R.drawable.profile_img_common);
        imgOptions.a(R.drawable.profile_img_common);
        imgOptions.a(d.f.a.b.a.d_2.IN_SAMPLE_INT);
        imgOptions.b(R.drawable.profile_img_common);
        // ARGB_4444 takes 2 bytes per pixel against 4 for ARGB_8888. For example, 200x200 needs
        // 80,000 bytes instead of 160,000.
        imgOptions.a(Bitmap.Config.ARGB_4444);
        d_2 display = imgOptions.a();

        g_2.a_2 iLoaderOptions = new g_2.a_2(context);
        // This first option set becomes the loader-wide default. displayOptions1 and options2
        // below are used only by displayImageWithView.
        iLoaderOptions.a(display);
        iLoaderOptions.a(new d.f.a.a.b.a.c_2());
        iLoaderOptions.a(3);
        iLoaderOptions.b();
        iLoaderOptions.a(d.f.a.b.a.g_2.LIFO);
        defaultLoaderConfig = iLoaderOptions.a();

        imageLoader.a(defaultLoaderConfig);

        // displayOptions1 and options2 differ only in the b_2 argument, 0 against 1000.
        d_2.a_2 imgOptions1 = new d_2.a_2();
        imgOptions1.a(new b_2(0));
        imgOptions1.a(true);
        imgOptions1.a(Bitmap.Config.ARGB_4444);
        displayOptions1 = imgOptions1.a();

        d_2.a_2 imgOptions2 = new d_2.a_2();
        imgOptions2.a(new b_2(1000));
        imgOptions2.a(true);
        imgOptions2.a(Bitmap.Config.ARGB_4444);
        options2 = imgOptions2.a();
    }

    /**
     * Failures are logged and swallowed. A throw partway through leaves the later steps undone.
     */
    public void clearCache() {
        try {
            LogError("1111", "CLear");
            imageLoader.a();
            imageLoader.b();
            imageLoader.d().clear();
            imageLoader.f().clear();
            LogError("22222", "CLear");
        } catch (Exception e) {
            LogError("DownloadImage", "clearCache == EXP == " + e);
            e.printStackTrace();
        }
    }

    public static void displayImage(String userUrl, ImageView imageView, ProgressBar progressBar) {
        // Uses the shared profile placeholder and a delay of 1000.
        displayImageWithPlaceholder(userUrl, imageView, R.drawable.profile_img_common, progressBar);
    }

    /**
     * ImageLoadProgressListener calls this with 0 to clear the background.
     */
    protected static void setImageBackground(ImageView imageView, int resId) {
        imageView.setBackgroundResource(resId);
    }

    public static void displayImageWithPlaceholder(String userUrl, ImageView imageView, int id, ProgressBar progressBar) {
        displayImageWithDelay(userUrl, imageView, id, 1000, progressBar);
    }

    /**
     * Builds a fresh option set on every call, with placeholder passed to all three resource-id
     * setters. If building fails, nothing is loaded.
     */
    public static void displayImageWithDelay(String userUrl, ImageView imageView, int placeholder, int delay, ProgressBar progressBar) {
        d_2 options;
        try {

            d_2.a_2 imgOptions = new d_2.a_2();
            imgOptions.a(new b_2(delay));
            imgOptions.a(true);
            imgOptions.c(placeholder);
            imgOptions.a(placeholder);
            imgOptions.b(placeholder);
            imgOptions.a(Bitmap.Config.ARGB_4444);
            options = imgOptions.a();
        } catch (Exception e) {
            LogError("DownloadImage", "DownloadImage(getInst) == EXP == " + e);
            e.printStackTrace();
            return;
        }
        try {
            e_2.e().a(userUrl, imageView, options, new ImageLoadListener(progressBar, imageView, placeholder));
        } catch (Exception e) {
            LogError("DownloadImage", "LoadImages == EXP == " + e);
            e.printStackTrace();
        }
    }

    public static void displayImageWithView(String userUrl, ImageView imageView, View layout, int delay, ProgressBar progressBar) {
        d_2 options = null;
        try {
            // Only exactly 1000 selects options2; any other delay, such as 500, gets
            // displayOptions1. Both stay null until a DownloadImageHelper has been constructed.
            options = delay == 1000 ? options2 : displayOptions1;
        } catch (Exception e) {
            LogError("DownloadImage", "DownloadImage(getInst) == EXP == " + e);
            e.printStackTrace();
            return;
        }
        try {
            e_2.e().a(userUrl, imageView, options, new ImageLoadProgressListener(progressBar, layout, imageView));
        } catch (Exception e) {
            LogError("DownloadImage", "LoadImages == EXP == " + e);
            e.printStackTrace();
        }
    }
}
