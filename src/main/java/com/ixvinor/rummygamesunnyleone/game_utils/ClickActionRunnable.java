package com.ixvinor.rummygamesunnyleone.game_utils;

import android.view.View;

import org.json.JSONObject;

class ClickActionRunnable implements Runnable {
    final SeatView owner;
    final View view;

    ClickActionRunnable(SeatView seatView, View clickedView) {
        owner = seatView;
        view = clickedView;
    }

    public void run() {
        try {
            // Acts only on avatar clicks while no avatar is loaded. A shown sit-here option sends
            // JNBK with the seat index; an empty seat sends GIL; otherwise sendMyProfile is called
            // with the seated player's id.
            if(view==owner.avatarImage && !owner.avatarLoaded) {

                if(owner.sitHereShown){
                    Logger.logError("User","sending  join back event");
                    JSONObject jData = new JSONObject();
                    jData.put("si",owner.seatIndex);
                    owner.dimens.showDefaultLoader();
                    CommonData.dataHelper.emit("JNBK",jData);
                }else if(!owner.occupied){
                    owner.dimens.showDefaultLoader();
                    CommonData.dataHelper.emit("GIL",new JSONObject());
                }else{
                    EventSender.sendMyProfile(owner.dimens,owner.playerInfo.userId);
                }
            }
        } catch(Exception e) {
            Logger.logException("User", "onClick", e);
        }
    }
}
