/*
 * Closes the quest dialog, then shows the qualified dialog and hides the offline actions when the
 * quest count has reached the maximum.
 */
package com.ixvinor.rummygamesunnyleone.code;

import org.json.JSONException;
import org.json.JSONObject;

import app.dialog.QualifiedDialog;

class ShowRoundEndDialogTask implements Runnable {

    final PlayingRoundDialogHost owner;

    final JSONObject json;

    ShowRoundEndDialogTask(PlayingRoundDialogHost owner, JSONObject jsonObject)
    {
        this.owner = owner;

        this.json = jsonObject;
    }

    @Override
    public void run() {
        try
        {
            // The quest dialog is closed first so it does not stay over the result.
            if(owner.listener.offline.questDialog != null && owner.listener.offline.questDialog.isShowing())
                owner.listener.offline.questDialog.dismiss();

            // For qstCount 3 and maxQst 3 the dialog is shown. For 2 and 3 nothing more happens. A
            // missing key throws JSONException, which is caught below.
            if(json.getInt("qstCount") == json.getInt("maxQst"))
            {
                // Any earlier qualified dialog is dismissed before being replaced, so two are
                // never left showing.
                if(owner.listener.offline.qualifiedDialog != null)
                    owner.listener.offline.qualifiedDialog.dismissIfShowing();

                owner.listener.offline.qualifiedDialog = new QualifiedDialog(owner.listener.offline, json);
                owner.listener.offline.qualifiedDialog.show();
                // show() is called before showAndLaunch() on the same new dialog.
                owner.listener.offline.qualifiedDialog.showAndLaunch();

                owner.listener.offline.hideActions();
            }
        }
        catch (JSONException e) {
            // Only JSONException is caught here. Other exceptions leave run() uncaught.
            e.printStackTrace();
        }
    }
}
