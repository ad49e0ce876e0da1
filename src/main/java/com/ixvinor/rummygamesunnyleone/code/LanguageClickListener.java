/*
 * Shared click handler for the dashboard's six language buttons. It plays the click sound, maps
 * the pressed button to a language code and sends that code through EventSender.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;

class LanguageClickListener implements View.OnClickListener {
    final Dashboard dashboard;

    LanguageClickListener(Dashboard pDashboard){
        dashboard = pDashboard;
    }

    @Override
    public void onClick(View v) {
        CommonData.managerHelper.playBtnClick();
        // Buttons mapped to an empty code, and any view not among the six, leave this empty, and
        // the check below then sends nothing.
        String displayname ="";

        if(v == dashboard.lanBtn1){
            displayname = "en";
        }
        else if(v == dashboard.lanBtn2){
            displayname = "";
        }
        else if(v == dashboard.lanBtn3){
            displayname = "te";
        }
        else if(v == dashboard.lanBtn4){
            displayname = "";
        }
        else if(v == dashboard.lanBtn5){
            displayname = "";
        }
        else if(v == dashboard.lanBtn6){
            displayname = "hi";
        }
        if(!displayname.equalsIgnoreCase("")){
            EventSender.sendBuddiesLanguage(dashboard.commonData,displayname);
        }
    }
}
