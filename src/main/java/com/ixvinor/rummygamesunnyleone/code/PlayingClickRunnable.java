/*
 * Routes a click on the playing screen to its action by comparing the clicked view with the
 * screen's buttons: info, offer popup, store, artifact timer, free chips, chat and share. Most
 * branches also send a tracking event. The store and offer branches emit to the server or start a
 * purchase. A view matching none of them does nothing, and any exception is printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;
import android.view.View;

import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

class PlayingClickRunnable implements Runnable {
    final Playing playing;
    final View view;

    PlayingClickRunnable(Playing playing, View view) {
        this.playing = playing;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // Info brings the info panel to the front, hides the menu and tracks the click with
            // the game type and table id.
            if (view == playing.infoButton) {
                playing.infoView.bringToFront();
                playing.setInfoViewVisible(true);
                playing.setMenuVisible(false);

                TrackingHelper.TrackingData newData = new TrackingHelper.TrackingData();
                newData.setLabel(playing.gameTypeName);
                newData.setOption("info");
                newData.setAction("click");
                newData.setName(playing.gameData.tableId);
                TrackingHelper.sendTrackEventObject(newData.getData());

            } else if (view == playing.popupCloseButton || view == playing.offerLayout) {

                // The CLSPUP emit and the popup close happen for both the close button and the
                // offer itself; only a tap on the offer goes on to buy.
                try {
                    CommonData.dataHelper.emit("CLSPUP", new JSONObject());
                    playing.closeOfferPopup();
                    if (view == playing.offerLayout) {
                        Logger.logError("Playing", "EEEE " + String.valueOf(playing.offerData));
                        String skuNeda = playing.offerData.getString("InAppId");
                        // The purchase payload is built from the offer's _id, InAppId, StoreType,
                        // vprice and Chips fields. Any missing field throws and is logged as a
                        // purchase error, after the popup has already closed and without starting
                        // the purchase.
                        JSONObject obj = CommonData.buildPurchaseJson(playing.offerData.getString("_id"), skuNeda, playing.offerData.getString("StoreType"), "", playing.offerData.getString("vprice"), playing.offerData.getLong("Chips"), "", "store");
                        Logger.logError("Playing", "Devpayload ========== " + obj);
                        playing.startPurchase(skuNeda, true, obj.toString());
                    }
                } catch (Exception e) {
                    Logger.logException("Playing", "purchase pack error", e);
                }
            } else if (view == playing.storeButton || view == playing.chipsText) {
                // An empty lastMessage emits CS instead of opening the store. Otherwise the store
                // screen opens with the game type as its "from" extra, and the click is tracked.
                if (playing.gameData.lastMessage.equalsIgnoreCase("")) {
                    CommonData.dataHelper.emit("CS", new JSONObject());
                } else {
                    Intent i = new Intent(Playing.context, Store.class);
                    i.putExtra("from", playing.gameTypeName);
                    playing.startActivity(i);

                    TrackingHelper.sendTrackEvent("track_primary_data", "screen", playing.gameTypeName,
                            "buy_chips", "click", "", "");
                }
            } else if (view == playing.artifactTimerLayout) {
                EventSender.sendArtPopup(playing.gameData, "ssi");
            } else if (view == playing.freeChipsButton) {
                // Free chips shows a loader, then emits GSIS and tracks the click.
                playing.gameData.showDefaultLoader();
                CommonData.dataHelper.emit("GSIS", new JSONObject());
                TrackingHelper.sendTrackEvent("track_primary_data", "screen", playing.gameTypeName,
                        "free_chips", "click", "", "");
            } else if (view == playing.chatButton) {  //Chat Button

                playing.openChat();
            } else if (view == playing.shareButton) {  //Share Button
                // The share event records the table id, game id and draw count as details.
                playing.shareGamePlay();
                TrackingHelper.TrackingData newData = new TrackingHelper.TrackingData();
                newData.setLabel("share_game_play");
                newData.setAction("click");
                newData.setName(playing.gameData.tableId);
                newData.setDetail1(playing.gameId);
                newData.setDetail2(playing.gameData.draws + "");
                TrackingHelper.sendTrackEventObject(newData.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
