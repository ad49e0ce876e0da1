/*
 * Shows a video popup that streams a URL held in CommonData through ExoPlayer with an on-disk LRU
 * cache, and sends tracking events when it opens, starts and closes. onCreate picks the URL and
 * type from the intent, restores the saved playback position, binds the views, which builds the
 * player, and registers the static eventListener with CommonData. onResume re-prepares or rebuilds
 * the player, onPause stops it, and finish and onDestroy release both the player and the shared
 * static cache. Debounced taps on the close button or its larger background hand a
 * ViewDismissRunnable to a Handler.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import app.api.EventTracker;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.io.File;

public class TutorialVideo extends Activity implements View.OnTouchListener {

    /**
     * Static, so every instance and every data source share one SimpleCache on the "media" folder;
     * ExoPlayer allows only one SimpleCache per folder, so releasePlayer must release it and set
     * it to null before a later createDataSource can build a new one.
     */
    private static SimpleCache mediaCache;

    CommonData layoutHelper;
    /**
     * onCreate compares the intent's "type" byte with TYPE_TUTORIAL; any other value, or no extra,
     * keeps TYPE_DEFAULT.
     */
    public static byte TYPE_DEFAULT = 1, TYPE_TUTORIAL = 2;

    private Context context;
    /**
     * The last scaled width and height from setSize, read by applyLayoutSizes right after each
     * setSize call.
     */
    private int width, height;
    /**
     * Bounds of the touched view in its parent's coordinates, recorded on ACTION_DOWN and checked
     * on ACTION_UP.
     */
    private Rect pressedBounds;

    private Handler handler;

    Button closeButton;
    private TextView titleView;

    private ConstraintLayout popupLayout;
    private PlayerView playerView;

    private ProgressBar progressBar;

    private SimpleExoPlayer player;
    private MediaSource mediaSource;

    /**
     * isKm switches the tutorial tracking option and hasTrigger makes finish post a
     * LaunchEventTask; onCreate sets each only from an intent extra.
     */
    private boolean isKm = false, hasTrigger = false;
    /**
     * Playback state written by savePlaybackState and onSaveInstanceState and applied by
     * initializePlayer, so a recreated activity resumes at the same window and position.
     */
    private boolean playWhenReady = true;
    private int currentWindow;
    private long playbackPosition;

    private String videoUrl = "";

    private byte type = TYPE_DEFAULT;

    /**
     * Static and created anew in each onCreate, so the newest instance's listener replaces any
     * earlier one; finish removes it from CommonData and sets it to null.
     */
    public static EventTracker eventListener;
    int[] size = new int[2];
    ImageView closeBackground;

    /**
     * Builds a new player on each call, so "video_start" and the tutorial "start" trigger are also
     * sent each time. seekTo uses the saved window and position, which stay at 0 unless onCreate
     * restored them.
     */
    private void initializePlayer() {

        TrackingHelper.TrackingData gtmData =
                new TrackingHelper.TrackingData();
        gtmData.setLabel("sunny_video");
        gtmData.setOption("video_start");
        TrackingHelper.sendTrackEventObject(gtmData.getData());

        sendTrigger("start");

        Logger.logError("TutorialVideo", "Initialize called..........! " + videoUrl);
        playerView.requestFocus();
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        player = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(trackSelectionFactory)).build();

        // cache of up to 100 MB, written in parts of up to 5 MB
        mediaSource = new ProgressiveMediaSource.Factory(
                new CacheDataSourceFactory(this, 100 * 1024 * 1024, 5 * 1024 * 1024),
                new DefaultExtractorsFactory()).createMediaSource(Uri.parse(videoUrl));

        player.setPlayWhenReady(playWhenReady);
        player.prepare(mediaSource);
        player.seekTo(currentWindow, playbackPosition);

        playerView.setPlayer(player);
        player.addListener(new TutorialVideoListener2(this));
    }

    /**
     * Each createDataSource() call builds a new cacheEvictor. Only the one from the call that creates mediaCache
     * is passed on, so maxCacheSize takes effect only when the cache is created.
     */
    class CacheDataSourceFactory implements DataSource.Factory {

        private final Context context;
        private final long maxFileSize, maxCacheSize;
        private final DefaultDataSourceFactory upstreamFactory;

        /**
         * The upstream factory sends HTTP requests with a user agent built from the app name.
         */
        CacheDataSourceFactory(Context context, long maxCacheSize, long maxFileSize) {
            super();
            this.context = context;
            this.maxCacheSize = maxCacheSize;
            this.maxFileSize = maxFileSize;
            String userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));

            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            upstreamFactory = new DefaultDataSourceFactory(this.context, bandwidthMeter,
                    new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter));
        }

        @Override
        public DataSource createDataSource() {

            LeastRecentlyUsedCacheEvictor cacheEvictor = new LeastRecentlyUsedCacheEvictor(maxCacheSize);
            if (mediaCache == null) {
                mediaCache = new SimpleCache(new File(context.getCacheDir(), "media"), cacheEvictor);
            }

            return new CacheDataSource(mediaCache, upstreamFactory.createDataSource(), new FileDataSource(),
                    new CacheDataSink(mediaCache, maxFileSize), 3, null);
        }
    }

    private void createEventListener() {
        eventListener = new TutorialVideoListener(this);
    }

    /**
     * stop() keeps the player object and mediaSource, so the next onResume takes the resumePlayer
     * path and prepares the same source again.
     */
    private void pausePlayer() {
        if (player != null && mediaSource != null) {
            player.stop();
        }
    }

    /**
     * State is saved before release so a later initializePlayer can seek back. A second call, as
     * from onDestroy after finish, finds both player and mediaCache null and does nothing; an
     * error while releasing the cache is printed, not rethrown.
     */
    private void releasePlayer() {
        if (player != null) {
            savePlaybackState();
            player.release();
            player = null;
        }

        try {
            if (mediaCache != null) {
                mediaCache.release();
                mediaCache = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each setSize overwrites width and height, so it must come right before the params that read
     * them. The close background gets the scaled 59x55 close size plus scaleByWidth(30) in each
     * dimension, a larger tap area behind the button; both views use the same touch listener.
     */
    private void applyLayoutSizes() {

        //popup
        setSize(1000, 620);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) popupLayout.getLayoutParams();
        params.width = width;
        params.height = height;
        params.topMargin = layoutHelper.scaleByWidth(10);

        int margin = layoutHelper.scaleByWidth(30);
        params = (ConstraintLayout.LayoutParams) playerView.getLayoutParams();
        params.setMargins(margin, layoutHelper.scaleByWidth(10), margin, margin);

        //close
        setSize(59, 55);
        params = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        params.width = width;
        params.height = height;

        params = (ConstraintLayout.LayoutParams) closeBackground.getLayoutParams();
        params.width = width + layoutHelper.scaleByWidth(30);
        params.height = height + layoutHelper.scaleByWidth(30);
    }

    private void styleTitle() {

        //title style
        layoutHelper.applyTextStyle(titleView, 30);
        CommonData.applyGradient(titleView, getResources().getColor(R.color.gradient_1),
                getResources().getColor(R.color.gradient_2));

        // The tutorial type and the default type show different entries of
        // LocalizedStrings.dashboardData.
        if (type == TYPE_TUTORIAL) {
            LocalizedStrings.setTextViewText(titleView, LocalizedStrings.dashboardData, 1);
        } else {
            LocalizedStrings.setTextViewText(titleView, LocalizedStrings.dashboardData,
                    22);
        }
    }

    private void bindTouchListeners() {
        closeButton.setOnTouchListener(this);
        closeBackground.setOnTouchListener(this);
    }

    /**
     * Passing false for resetPosition and resetState re-prepares the stopped source without moving
     * playback back to the start. A missing player is first built by initializePlayer, which
     * already prepares it.
     */
    private void resumePlayer() {
        if (player == null || mediaSource == null) {
            initializePlayer();
        }

        player.prepare(mediaSource, false, false);
    }

    /**
     * With no player it returns early and keeps the last saved values, so an onSaveInstanceState
     * after release still writes the position taken before release.
     */
    private void savePlaybackState() {

        if (player == null) return;

        playbackPosition = player.getCurrentPosition();
        currentWindow = player.getCurrentWindowIndex();
        playWhenReady = player.getPlayWhenReady();
    }

    @Override
    public void finish() {
        // super.finish runs first and the cleanup after it; any exception in the cleanup is
        // printed, so finish does not throw.
        super.finish();

        try {
            TrackingHelper.TrackingData gtmData =
                    new TrackingHelper.TrackingData();
            gtmData.setLabel("sunny_video");
            gtmData.setOption("popup_close");
            TrackingHelper.sendTrackEventObject(gtmData.getData());

            sendTrigger("close");

            layoutHelper.dismissDialogsFor(context);
            layoutHelper.removeListener(eventListener);
            eventListener = null;
            // The LaunchEventTask runs 100 ms later on a new Handler of the current thread, after
            // this activity has started finishing.
            if (hasTrigger) {
                new Handler().postDelayed(new LaunchEventTask(this), 100);
            }

            releasePlayer();
            // Dropping pending callbacks keeps a queued ViewDismissRunnable from running after the
            // player is released.
            if (handler != null) handler.removeCallbacksAndMessages(null);
            handler = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonData.setFullScreen(this);
        setContentView(R.layout.tutorial_video);

        initUtils();

        // Restoring before bindViews matters: bindViews calls initializePlayer, whose seekTo uses
        // these values.
        if (savedInstanceState != null) {
            playWhenReady = savedInstanceState.getBoolean("play_when_ready", true);
            currentWindow = savedInstanceState.getInt("window", 0);
            playbackPosition = savedInstanceState.getLong("position", 0);
        }

        Intent intent = getIntent();

        // The default URL is promoCode; only a "type" extra equal to TYPE_TUTORIAL switches to
        // promoText. For example, type 2 gives the tutorial video, while type 1 or no extra keeps
        // the default.
        videoUrl = layoutHelper.promoCode;
        if (intent.hasExtra("type")) {
            byte val = intent.getByteExtra("type", (byte) 1);
            if (val == TYPE_TUTORIAL) {
                type = TYPE_TUTORIAL;
                videoUrl = layoutHelper.promoText;
                Logger.logError("TutorialVideo", "It's tut video................!");
            }
        }

        Logger.logError("TutorialVideo", "Link =" + videoUrl + "=");

        if (intent.hasExtra("km")) {
            isKm = true;
        }

        // Runs after type and isKm are set; sendTrigger sends nothing unless type is
        // TYPE_TUTORIAL.
        sendTrigger("trigger");
        bindViews();
        applyLayoutSizes();
        bindTouchListeners();
        styleTitle();
        createEventListener();

        // Registered here and again in each onResume.
        layoutHelper.addListener(eventListener, context);

        // An event passed in the intent as "en" and "data" is replayed to the new listener right
        // after it is registered.
        if (intent.hasExtra("en") && intent.hasExtra("data")) {
            eventListener.onEvent(intent.getStringExtra("en"), intent.getStringExtra("data"));
        }

        if (intent.hasExtra("hasTrigger")) {
            hasTrigger = true;
        }
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        layoutHelper.addListener(eventListener, context);

        // On first launch bindViews has already built the player, so the first onResume takes the
        // resumePlayer branch and prepares the source again.
        if (player != null && mediaSource != null) {
            resumePlayer();
        } else {
            initializePlayer();
        }
        // Resetting lastTime starts onTouch's 500 ms window, so taps right after the activity
        // resumes are ignored.
        CommonData.lastTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        savePlaybackState();

        outState.putBoolean("play_when_ready", playWhenReady);
        outState.putInt("window", currentWindow);
        outState.putLong("position", playbackPosition);

        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Within 500 ms of lastTime the touch is not consumed (false is returned); every other
        // event is consumed.
        if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 500) return false;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            layoutHelper.animateButtonPress(v);
            pressedBounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            layoutHelper.animateTouchUp(v);
            CommonData.lastTime = SystemClock.elapsedRealtime();

            CommonData.managerHelper.playBtnClick();

            // getX and getY are view-local, so adding left and top converts them to parent
            // coordinates. For example, a button at left 100, top 50, right 159, bottom 105
            // released at (10, 10) checks (110, 60), which is inside, so the dismiss is posted;
            // releasing outside the bounds posts nothing.
            if (pressedBounds != null && pressedBounds.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                try {
                    if (handler == null) handler = new Handler();

                    // Clearing first leaves at most one pending ViewDismissRunnable even when taps
                    // come quickly.
                    handler.removeCallbacksAndMessages(null);
                    handler.post(new ViewDismissRunnable(this, v));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Reapplied on every focus change, including focus loss, so the system bars are hidden
        // again after any dialog or overlay.
        CommonData.hideSystemUi(this);
    }

    private void bindViews() {

        popupLayout = findViewById(R.id.clPop);
        titleView = findViewById(R.id.tvTitle);
        playerView = findViewById(R.id.player_view);

        progressBar = findViewById(R.id.progress);
        closeButton = findViewById(R.id.btnClose);
        closeBackground = findViewById(R.id.ivCloseBackTransparent);

        // Built here, after the views are found, because initializePlayer needs playerView.
        initializePlayer();
    }

    private void initUtils() {
        context = this;
        // Must run first in onCreate, since the URL choice, layout sizing and listener
        // registration all read layoutHelper.
        layoutHelper = CommonData.getInstance(context);
    }

    public void setSize(int width, int height) {
        // Replaces the size array and copies its two values into width and height.
        size = layoutHelper.scaleDimensions(width, height);
        this.width = size[0];
        this.height = size[1];
    }

    final void sendTrigger(String action) {

        Logger.logError("TutorialVideo", "sendTrigger called.......... Current Type = " + type + "   action = " + action);

        // Only the tutorial type reports; the option is "interactive_km_pn" when the "km" extra
        // was present and "interactive_video" otherwise.
        if (type != TYPE_TUTORIAL) return;

        TrackingHelper.TrackingData gtmData =
                new TrackingHelper.TrackingData();
        gtmData.setLabel("tutorial");
        gtmData.setOption(isKm ? "interactive_km_pn" : "interactive_video");
        gtmData.setAction(action);
        TrackingHelper.sendTrackEventObject(gtmData.getData());
    }


}
