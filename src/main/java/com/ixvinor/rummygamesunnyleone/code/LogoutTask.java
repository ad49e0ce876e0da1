/*
 * Switches the login type from the dashboard. A Facebook user becomes a guest: the stored Facebook
 * id and token are cleared and SP is sent with guest login data. Any other saved type starts a
 * Facebook login.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LoginHelper;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;

import org.json.JSONObject;

class LogoutTask implements Runnable {
    final DashboardRefreshTask2 holder;

    LogoutTask(DashboardRefreshTask2 dashboardRefreshTask2) {
        this.holder = dashboardRefreshTask2;
    }

    @Override
    public void run() {
        // The loader is shown before either branch, since each one waits on an outside response.
        holder.activity.commonData.showDefaultLoader();
        // The match ignores case, so fb or Fb also take the guest branch.
        if (holder.activity.savedLoginType.equalsIgnoreCase("FB")) {
            PrefData.setLoginType("guest");
            PrefData.setFbId("");
            PrefData.setFbToken("");
            JSONObject loginData = LoginHelper.getGuestLoginData();
            CommonData.dataHelper.emit("SP", loginData);
            return;
        }
        LoginHelper.loginWithFacebook(holder.activity, holder.activity.callbackManager, Dashboard.eventTracker);
    }
}
