/*
 * Click handler for the offline game's alert dialog, reached through OfflineClickTask.
 */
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
            // Only the yes button triggers autoDeclare. Any other clicked view skips it, and the
            // dialog is dismissed in both cases.
            if(v == helpHost.owner.offline.alertDialog.getYesButton()){
                helpHost.owner.offline.autoDeclare();
            }

            helpHost.owner.offline.alertDialog.dismiss();
        }
        catch(Exception e){
            e.printStackTrace();
        }

    }
}
