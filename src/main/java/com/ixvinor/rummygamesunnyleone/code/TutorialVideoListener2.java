package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import d.e.a.a.h_2;

class TutorialVideoListener2 implements d.e.a.a.B.b_2 {
	final TutorialVideo video;

	@Override
	public void c(int value) {
	}

	@Override
	public void b(boolean enabled) {
	}

	@Override
	public void a(int reason) {
	}

	/**
	 * Only this callback acts, and it fires again on every report of state 4.
	 */
	@Override
	public void a(boolean ready, int state) {
		// 4 is the ended playback state
		if(state == 4) {
			TrackingHelper.TrackingData data = new TrackingHelper.TrackingData();
			data.setLabel("sunny_video");
			data.setOption("video_complete");
			TrackingHelper.sendTrackEventObject(data.getData());
			// Tracking is sent before the trigger, so it still goes out if the trigger fails.
			this.video.sendTrigger("complete");
		}
	}

	@Override
	public void a(h_2 error) {
	}

	@Override
	public void a(d.e.a.a.L timeline, Object manifest, int reason) {
	}

	@Override
	public void a(boolean loading) {
	}

	@Override
	public void a(d.e.a.a.h.B groups, d.e.a.a.j.j selections) {
	}

	@Override
	public void a() {
	}

	@Override
	public void a(d.e.a.a.z parameters) {
	}

	TutorialVideoListener2(TutorialVideo video) {
		this.video = video;
	}
}
