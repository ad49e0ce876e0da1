package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.ScoredJsonData;

class HelpDialogClickListener implements View.OnClickListener {
    final OfflineClickTask helpHost;

    HelpDialogClickListener(OfflineClickTask helpDialogHost){
        helpHost = helpDialogHost;
    }

    @Override
    public void onClick(View v) {

        try{
            // Only the confirm button scores the hand and stops both timers; any other click just
            // dismisses the dialog.
            if(v == helpHost.owner.offline.confirmDialog.getConfirmButton()){
                JSONObject spreadoutData = helpHost.owner.offline.buildSpreadout(helpHost.owner.offline.handCards,helpHost.owner.offline.mySeatIndex, true);
                // A spreadout without "ps" throws before anything is added, so the dismiss below
                // is skipped as well.
                helpHost.owner.offline.scoredSpreads.add(new ScoredJsonData(spreadoutData, spreadoutData.getInt("ps")));
                helpHost.owner.offline.updateScores();
                helpHost.owner.offline.stopTimer(helpHost.owner.offline.turnTimer);
                helpHost.owner.offline.stopTimer(helpHost.owner.offline.autoPlayTimer);


            }

            helpHost.owner.offline.confirmDialog.dismiss();
        }
        catch(Exception e){
            e.printStackTrace();
        }

    }
}
