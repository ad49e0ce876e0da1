/*
 * Callbacks for the learn-to-play dialog. Each choice except dismiss sends a tracking event
 * labelled tutorial, with the choice as option and the source as action. The context must be an
 * Activity.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.dialog.LearnToPlayDialog;

import com.ixvinor.rummygamesunnyleone.code.Activity_Learn_To_Play_Rules;
import com.ixvinor.rummygamesunnyleone.code.Dashboard;
import com.ixvinor.rummygamesunnyleone.code.Playing;
import com.ixvinor.rummygamesunnyleone.code.PlayingOffline;
import com.ixvinor.rummygamesunnyleone.code.TutorialPlaying;

class TutorialActionHandler implements LearnToPlayDialog.LearnToPlayListener {
    final CommonData owner;
    final Context context;
    final String source;

    TutorialActionHandler(CommonData commonData, Context context, String source) {
        this.owner = commonData;
        this.context = context;
        this.source = source;
    }

    @Override
    public void onDismiss() {
        owner.interactivePopup.dismiss();
    }

    @Override
    public void onRummyRules() {
        Intent intent = new Intent(context, Activity_Learn_To_Play_Rules.class);
        ((Activity) context).startActivity(intent);
        TrackingHelper.TrackingData data = new TrackingHelper.TrackingData();
        data.setLabel("tutorial");
        data.setOption("rummy_rules");
        data.setAction(source);
        TrackingHelper.sendTrackEventObject(data.getData());
    }

    @Override
    public void onLearnToPlay() {
        TrackingHelper.TrackingData data = new TrackingHelper.TrackingData();
        data.setLabel("tutorial");
        data.setOption("learn_to_play");
        data.setAction(source);
        TrackingHelper.sendTrackEventObject(data.getData());
        Intent intent = new Intent(context, TutorialPlaying.class);
        ((Activity) context).startActivity(intent);
        owner.interactivePopup.dismiss();
    }

    @Override
    public void onPlayNow() {
        TrackingHelper.TrackingData data = new TrackingHelper.TrackingData();
        data.setLabel("tutorial");
        data.setOption("play_now");
        data.setAction(source);
        TrackingHelper.sendTrackEventObject(data.getData());
        // Dashboard is asked to start play only when neither Playing nor PlayingOffline has a
        // listener registered; Dashboard.eventTracker must be set then, as nothing here catches
        // its absence.
        if (Playing.eventTracker == null && PlayingOffline.eventListener == null) {
            Dashboard.eventTracker.onEvent("playNow", "");
        }
        owner.interactivePopup.dismiss();
    }
}
