/*
 * Requests the Firebase instance ID for the splash activity and hands a successful result to a
 * TokenSuccessListener; only the success callback is registered, and a synchronous failure is
 * printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.google.firebase.iid.FirebaseInstanceId;

class FetchTokenRunnable implements Runnable {
    final GameSplashActivity activity;

    FetchTokenRunnable(GameSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new TokenSuccessListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
