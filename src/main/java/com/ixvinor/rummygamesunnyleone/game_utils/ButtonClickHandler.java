/*
 * Click listener for the generic dialog that FlagActionTask shows, reading the flag, listener and
 * userData that FlagActionTask stored on parent.owner.owner. A tap first closes or animates the
 * popup and plays the click sound, then runs one flag-specific follow-up. Every flag comparison
 * ignores case.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.os.Handler;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.code.Playing;
import com.ixvinor.rummygamesunnyleone.code.SpinnerActivity;
import com.ixvinor.rummygamesunnyleone.code.WebViewOfferActivity;

class ButtonClickHandler implements View.OnClickListener {
    /**
     * Defines the parent instance for the action
     */
    final FlagActionTask parent;

    /**
     * Defines the constructor for the class.
     *
     * @param parent The parent task object.
     */
    ButtonClickHandler(FlagActionTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        try {
            // For an hourly bonus the chips animate and the listener is removed so extra taps do
            // nothing. ReEnableTask then dismisses the popup 3600 ms later. Every other flag
            // dismisses the popup at once.
            if (parent.owner.owner.flag.equalsIgnoreCase("hourlybonus")) {
                try {
                    parent.owner.owner.listener.animateChips();
                    v.setOnClickListener(null);
                    new Handler().postDelayed(new ReEnableTask(this), 3600);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                parent.owner.owner.userData.dismissPopup();
            CommonData.managerHelper.playBtnClick();
            if (parent.owner.owner.flag.equalsIgnoreCase("Spinwin")) {
                if (SpinnerActivity.spinCallback != null) {
                    SpinnerActivity.spinCallback.onEvent("finishScreen", "");
                }
                if (WebViewOfferActivity.offerListener != null) {
                    WebViewOfferActivity.offerListener.onEvent("finishScreen", "");
                }
            } else if (parent.owner.owner.flag.equalsIgnoreCase("tut")) {
                TrackingHelper.TrackingData data = new TrackingHelper.TrackingData();
                data.setLabel(PrefData.getMName());
                data.setOption("lobby");
                data.setAction("booted_out");
                data.setName("close");
                TrackingHelper.sendTrackEventObject(data.getData());
            } else if (parent.owner.label.equalsIgnoreCase("SWTL")) {
                if (Playing.eventTracker != null) {
                    Playing.eventTracker.onEvent("finishScreen", "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
