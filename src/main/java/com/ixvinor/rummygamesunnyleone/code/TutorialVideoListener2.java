/*
 * ExoPlayer listener for the tutorial video that ignores every event except a state change to
 * ended. There it sends a tracking event labelled sunny_video with option video_complete, then
 * fires the video's "complete" trigger.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

class TutorialVideoListener2 implements Player.EventListener {
	/**
	 * Video that receives the completion trigger; set once in the constructor.
	 */
	final TutorialVideo video;

	@Override
	public void onRepeatModeChanged(int value) {
	}

	@Override
	public void onShuffleModeEnabledChanged(boolean enabled) {
	}

	@Override
	public void onPositionDiscontinuity(int reason) {
	}

	@Override
	public void onPlayerStateChanged(boolean ready, int state) {
		// 4 is the ended playback state
		if(state == 4) {
			// The check ignores the ready flag, so completion is reported whatever it is.
			TrackingHelper.TrackingData data = new TrackingHelper.TrackingData();
			data.setLabel("sunny_video");
			data.setOption("video_complete");
			// Tracking is sent before the trigger, so it is recorded even if sendTrigger throws.
			TrackingHelper.sendTrackEventObject(data.getData());
			this.video.sendTrigger("complete");
		}
	}

	@Override
	public void onPlayerError(ExoPlaybackException error) {
	}

	@Override
	public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
	}

	@Override
	public void onLoadingChanged(boolean loading) {
	}

	@Override
	public void onTracksChanged(TrackGroupArray groups, TrackSelectionArray selections) {
	}

	@Override
	public void onSeekProcessed() {
	}

	@Override
	public void onPlaybackParametersChanged(PlaybackParameters parameters) {
	}

	TutorialVideoListener2(TutorialVideo video) {
		this.video = video;
	}
}
