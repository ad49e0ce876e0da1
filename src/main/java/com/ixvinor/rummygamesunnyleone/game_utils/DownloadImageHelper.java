/*
 * Sets up the shared Universal Image Loader singleton and loads profile-style pictures into
 * ImageViews with rounded corners and a placeholder. An instance must be constructed first.
 * Construction tears down any earlier setup, installs a configuration with default rounded display
 * options, and fills the two static option presets that displayImageWithView reads. The static
 * display methods then build or pick DisplayImageOptions and pass the request to
 * ImageLoader.getInstance() with a listener that receives the caller's progress bar. All state is
 * static, so a second construction replaces the settings for every caller.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import static com.ixvinor.rummygamesunnyleone.game_utils.Logger.logError;
import static com.ixvinor.rummygamesunnyleone.game_utils.Logger.logException;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixvinor.rummygamesunnyleone.R;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class DownloadImageHelper {
    /**
     * Holds the singleton returned by ImageLoader.getInstance(); clearCache goes through this
     * field, while the display methods call getInstance() directly.
     */
    private static ImageLoader imageLoader;
    private static ImageLoaderConfiguration defaultLoaderConfig;
    /**
     * Preset with radius 0, picked by displayImageWithView for any delay other than 1000; stays
     * null until an instance has been constructed.
     */
    private static DisplayImageOptions displayOptions1;
    private static DisplayImageOptions options2;

    /**
     * Every construction reinitializes the global loader, so creating a second helper resets the
     * configuration that all earlier callers share.
     */
    public DownloadImageHelper(Context con) {
        initLoader(con);
    }

    private void initLoader(Context context) {
        // Create global configuration and initialize ImageLoader with this configuration
        imageLoader = ImageLoader.getInstance();
        try {
            // Drop a loader that was already set up before configuring it again
            if (imageLoader.isInited()) {
                imageLoader.destroy();
            }
        } catch (Exception e) {
            logException("DownloadImage", "User == EXP ==", e);
        }
        DisplayImageOptions.Builder imgOptions = new DisplayImageOptions.Builder();
        // The very large radius rounds the corners as far as the picture allows, so square images
        // come out looking circular.
        imgOptions.displayer(new RoundedBitmapDisplayer(1000));
        imgOptions.cacheInMemory(true);
        imgOptions.showImageOnLoading(R.drawable.profile_img_common);
        imgOptions.showImageForEmptyUri(R.drawable.profile_img_common);
        // IN_SAMPLE_INT decodes with an integer subsampling factor, which keeps large source
        // images small in memory.
        imgOptions.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        imgOptions.showImageOnFail(R.drawable.profile_img_common);
        // ARGB_4444 uses 2 bytes per pixel instead of the 4 of ARGB_8888, trading colour depth for
        // memory.
        imgOptions.bitmapConfig(Bitmap.Config.ARGB_4444);
        DisplayImageOptions display = imgOptions.build();

        ImageLoaderConfiguration.Builder iLoaderOptions = new ImageLoaderConfiguration.Builder(context);
        iLoaderOptions.defaultDisplayImageOptions(display);
        // WeakMemoryCache holds bitmaps through weak references, so the garbage collector may drop
        // cached images at any time.
        iLoaderOptions.memoryCache(new WeakMemoryCache());
        iLoaderOptions.threadPriority(3);
        // Only one decoded size per URI stays in the memory cache; loading the same URL at a new
        // size replaces the older bitmap.
        iLoaderOptions.denyCacheImageMultipleSizesInMemory();
        // LIFO serves the newest request first, so images for views that have just appeared load
        // before older queued ones.
        iLoaderOptions.tasksProcessingOrder(QueueProcessingType.LIFO);
        defaultLoaderConfig = iLoaderOptions.build();

        // If the earlier destroy step were skipped, this call on an already initialized loader
        // would keep the old configuration instead of the new one.
        imageLoader.init(defaultLoaderConfig);

        // displayOptions1 and options2 differ only in the RoundedBitmapDisplayer radius, 0 against
        // 1000.
        DisplayImageOptions.Builder imgOptions1 = new DisplayImageOptions.Builder();
        imgOptions1.displayer(new RoundedBitmapDisplayer(0));
        imgOptions1.cacheInMemory(true);
        imgOptions1.bitmapConfig(Bitmap.Config.ARGB_4444);
        displayOptions1 = imgOptions1.build();

        DisplayImageOptions.Builder imgOptions2 = new DisplayImageOptions.Builder();
        imgOptions2.displayer(new RoundedBitmapDisplayer(1000));
        imgOptions2.cacheInMemory(true);
        imgOptions2.bitmapConfig(Bitmap.Config.ARGB_4444);
        options2 = imgOptions2.build();
    }

    /**
     * Clears both caches twice, once through the loader's helpers and once through the cache
     * objects themselves. If the loader was never initialized, the resulting exception is only
     * logged; the second log line marks a complete run.
     */
    public void clearCache() {
        try {
            logError("1111", "CLear");
            imageLoader.clearDiskCache();
            imageLoader.clearMemoryCache();
            imageLoader.getDiskCache().clear();
            imageLoader.getMemoryCache().clear();
            logError("22222", "CLear");
        } catch (Exception e) {
            logError("DownloadImage", "clearCache == EXP == " + e);
            e.printStackTrace();
        }
    }

    /**
     * Resolves as displayImageWithPlaceholder with profile_img_common, then displayImageWithDelay
     * with 1000, so the picture gets the 1000 radius and the common profile placeholder.
     */
    public static void displayImage(String userUrl, ImageView imageView, ProgressBar progressBar) {
        displayImageWithPlaceholder(userUrl, imageView, R.drawable.profile_img_common, progressBar);
    }

    /**
     * Passing 0 as resId removes the view's background drawable.
     */
    protected static void setImageBackground(ImageView imageView, int resId) {
        imageView.setBackgroundResource(resId);
    }

    public static void displayImageWithPlaceholder(String userUrl, ImageView imageView, int id, ProgressBar progressBar) {
        displayImageWithDelay(userUrl, imageView, id, 1000, progressBar);
    }

    /**
     * Builds fresh options on every call; the value passed as delay becomes the
     * RoundedBitmapDisplayer radius, and placeholder is shown while loading, for an empty URI and
     * on failure.
     */
    public static void displayImageWithDelay(String userUrl, ImageView imageView, int placeholder, int delay, ProgressBar progressBar) {
        DisplayImageOptions options;
        try {

            DisplayImageOptions.Builder imgOptions = new DisplayImageOptions.Builder();
            imgOptions.displayer(new RoundedBitmapDisplayer(delay));
            imgOptions.cacheInMemory(true);
            imgOptions.showImageOnLoading(placeholder);
            imgOptions.showImageForEmptyUri(placeholder);
            imgOptions.showImageOnFail(placeholder);
            imgOptions.bitmapConfig(Bitmap.Config.ARGB_4444);
            options = imgOptions.build();
        } catch (Exception e) {
            logError("DownloadImage", "DownloadImage(getInst) == EXP == " + e);
            e.printStackTrace();
            return;
        }
        try {
            // If the loader was never initialized, displayImage throws; the exception is logged
            // and the view keeps whatever it showed.
            ImageLoader.getInstance().displayImage(userUrl, imageView, options, new ImageLoadListener(progressBar, imageView, placeholder));
        } catch (Exception e) {
            logError("DownloadImage", "LoadImages == EXP == " + e);
            e.printStackTrace();
        }
    }

    /**
     * Reuses the shared presets instead of building options, and reports to
     * ImageLoadProgressListener, which reveals layout once the image has loaded.
     */
    public static void displayImageWithView(String userUrl, ImageView imageView, View layout, int delay, ProgressBar progressBar) {
        DisplayImageOptions options = null;
        try {
            // Only an exact 1000 picks the round preset; 500 or 999, for example, get the radius-0
            // preset.
            options = delay == 1000 ? options2 : displayOptions1;
        } catch (Exception e) {
            logError("DownloadImage", "DownloadImage(getInst) == EXP == " + e);
            e.printStackTrace();
            return;
        }
        try {
            ImageLoader.getInstance().displayImage(userUrl, imageView, options, new ImageLoadProgressListener(progressBar, layout, imageView));
        } catch (Exception e) {
            logError("DownloadImage", "LoadImages == EXP == " + e);
            e.printStackTrace();
        }
    }
}
