package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.ScoredJsonData;

class HelpDialogClickListener implements View.OnClickListener {
    final HelpDialogHost helpHost;

    HelpDialogClickListener(HelpDialogHost helpDialogHost){
        helpHost = helpDialogHost;
    }

    @Override
    public void onClick(View v) {

        try{
            // Only the confirm button scores the hand and stops both timers; any other click just
            // dismisses the dialog.
            if(v == helpHost.owner.playingOffline.confirmDialog.getConfirmButton()){
                JSONObject spreadoutData = helpHost.owner.playingOffline.buildSpreadout(helpHost.owner.playingOffline.handCards,helpHost.owner.playingOffline.mySeatIndex, true);
                // A spreadout without "ps" throws before anything is added, so the dismiss below
                // is skipped as well.
                helpHost.owner.playingOffline.scoredSpreads.add(new ScoredJsonData(spreadoutData, spreadoutData.getInt("ps")));
                helpHost.owner.playingOffline.updateScores();
                helpHost.owner.playingOffline.stopTimer(helpHost.owner.playingOffline.turnTimer);
                helpHost.owner.playingOffline.stopTimer(helpHost.owner.playingOffline.autoPlayTimer);


            }

            helpHost.owner.playingOffline.confirmDialog.dismiss();
        }
        catch(Exception e){
            e.printStackTrace();
        }

    }
}
