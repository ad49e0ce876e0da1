/*
 * Handles one click on the help screen by comparing the clicked view, by identity, with the
 * activity's controls. The close button and its background finish the screen. The selection image
 * swaps the selection group for a slide pager with a new adapter, and next and back step through
 * that pager within its bounds. The interactive background and the know-more button open
 * TutorialPlaying, finish this screen and send two tracking events. Play now sends one tracking
 * event, may notify the dashboard tracker, and finishes. Exceptions are caught and printed, so any
 * step done before a failure stays done.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;
import android.view.View;

import app.adapter.HelpPagerAdapter;

import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

class HelpButtonClickTask implements Runnable {
    final HelpActivity activity;
    final View view;

    HelpButtonClickTask(final HelpActivity activity, final View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // A view that matches none of the branches below, and is not one of the two close
            // controls, is ignored.
            if (view != activity.closeButton
                    && view != activity.closeBackground) {
                if (view == activity.selectionImage) {
                    activity.selectionImage.setVisibility(View.INVISIBLE);
                    activity.selectionGroup.setVisibility(View.GONE);
                    activity.nextButton.setVisibility(View.VISIBLE);

                    activity.hideKnowMoreButtons();

                    activity.slidesPager.setVisibility(View.VISIBLE);

                    activity.backButton.setVisibility(View.INVISIBLE);

                    // In this class the adapter is set only here, so next and back do nothing
                    // until the selection image has been clicked. Each such click builds a fresh
                    // adapter.
                    activity.slideAdapter = new HelpPagerAdapter(activity);
                    activity.slidesPager.setAdapter(activity.slideAdapter);

                } else if (view == activity.interactiveBackground
                        || view == activity.knowMoreButton) {
                    Intent intent = new Intent(activity.context, TutorialPlaying.class);
                    // The tutorial is started before this screen finishes. The tracking calls come
                    // after that, so a failure in them cannot stop the switch.
                    activity.startActivity(intent);
                    activity.finish();
                    TrackingHelper.TrackingData data = new TrackingHelper.TrackingData();
                    data.setLabel("tutorial");
                    data.setOption("basic");
                    data.setAction("complete");
                    data.setName("know_more");
                    TrackingHelper.sendTrackEventObject(data.getData());

                    TrackingHelper.TrackingData trackingDataArjun = new TrackingHelper.TrackingData();
                    trackingDataArjun.setLabel("ftue_arjun");
                    trackingDataArjun.setOption("know_more");
                    trackingDataArjun.setAction("click");
                    TrackingHelper.sendTrackEventObject(trackingDataArjun.getData());

                } else if (view == activity.nextButton) {

                    // The pager moves forward only while the current page is below the last index.
                    // With 5 slides, count - 1 is 4, so on page 4 a click does nothing.
                    if (activity.slideAdapter != null
                            && activity.slidesPager.getCurrentItem() < (activity.slideAdapter.getCount() - 1)) {
                        activity.slidesPager.setCurrentItem(activity.slidesPager.getCurrentItem() + 1);
                    }

                } else if (view == activity.backButton) {

                    // The pager steps back only from pages above 0, so page 0 stays put.
                    if (activity.slideAdapter != null
                            && activity.slidesPager.getCurrentItem() > 0) {
                        activity.slidesPager.setCurrentItem(activity.slidesPager.getCurrentItem() - 1);
                    }

                } else if (view == activity.playNowButton) {
                    TrackingHelper.TrackingData data = new TrackingHelper.TrackingData();
                    data.setLabel("tutorial");
                    data.setOption("basic");
                    data.setAction("complete");
                    data.setName("play_now");
                    TrackingHelper.sendTrackEventObject(data.getData());

                    // The dashboard tracker is notified only when Playing.context is null and a
                    // tracker exists. The screen finishes either way.
                    if (Playing.context == null
                            && Dashboard.eventTracker != null) {
                        Dashboard.eventTracker.onEvent("playNow", "");
                    }
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
