/*
 * Handles taps on the artifact screen's shot views by passing the tapped view to the activity's
 * showHotShotDetail, ignoring any tap that comes within 800 ms of the last one.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.SystemClock;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class ArtifactClickListener implements View.OnClickListener
{
    final ArtifactMain activity;
    ArtifactClickListener(ArtifactMain referPanel)
    {
        this.activity = referPanel;
    }

    @Override
    public void onClick(View view)
    {
        // The debounce window lives in the static CommonData.lastTime, so any other code that
        // reads or writes that field shares the same window.
        if(SystemClock.elapsedRealtime() - CommonData.lastTime <= 800) {
            return;
        }
        CommonData.lastTime = SystemClock.elapsedRealtime();
        ArtifactMain.HotShotView shot = (ArtifactMain.HotShotView)view;
        this.activity.showHotShotDetail(shot);
    }
}
