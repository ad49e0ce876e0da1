package com.ixvinor.rummygamesunnyleone.code;

import com.google.android.gms.tasks.OnSuccessListener;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;

/**
 * On a successful token fetch, logs result.getToken() and stores it with PrefData.setFcmToken. A failed
 * fetch never reaches this listener.
 */
class TokenSuccessListener implements OnSuccessListener<com.google.firebase.iid.InstanceIdResult> {
   final FetchTokenRunnable owner;

   TokenSuccessListener(FetchTokenRunnable owner) {
      this.owner = owner;
   }

   @Override
   public void onSuccess(com.google.firebase.iid.InstanceIdResult result) {
      Logger.logError("GameSplashActivity", "222 TOKEN " + result.getToken());
      PrefData.setFcmToken(result.getToken());
   }
}
