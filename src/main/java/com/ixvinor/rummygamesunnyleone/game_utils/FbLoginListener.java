/*
 * Handles the result of a Facebook login. On success it stores the access token and starts an
 * asynchronous profile request whose reply goes to FbProfileCallback, which uses this listener's
 * tracker, activity and settings. On cancel or error it logs the outcome and reports a matching
 * event to the tracker.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

import app.api.EventTracker;

final class FbLoginListener implements FacebookCallback<LoginResult> {
    final EventTracker listener;
    final Activity activity;
    final CommonData settings;
    FbLoginListener(EventTracker logger, Activity activity, CommonData settings) {
        this.listener = logger;
        this.activity = activity;
        this.settings = settings;
    }
    @Override
    public void onSuccess(LoginResult loginResult) {
        // The token is saved before the profile request starts, so it is stored whatever that
        // request's outcome.
        PrefData.setFbToken(loginResult.getAccessToken().getToken());
        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new FbProfileCallback(this));
        Bundle parameters = new Bundle();
        // Limits the profile reply to these fields; FbProfileCallback reads id, name and email
        // from it.
        parameters.putString("fields", "id,name,email,gender,birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }



    @Override
    public void onCancel() {
        Logger.logError("GameLoginManager", "loginToFacebook == onCancel");
        listener.onEvent("fbLoginCancel", "");
    }

    @Override
    public void onError(FacebookException exception) {
        Logger.logError("GameLoginManager", "loginToFacebook == onError " + exception);
        listener.onEvent("fbLoginError", "");
    }
}
