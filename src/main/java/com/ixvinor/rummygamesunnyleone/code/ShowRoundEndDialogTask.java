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
            // Any loading dialog is closed first so it does not stay over the result.
            if(owner.parent.playing.loadingDialog != null && owner.parent.playing.loadingDialog.isShowing())
                owner.parent.playing.loadingDialog.dismissDialog();

            // A missing qstCount or maxQst throws JSONException. That skips the dialog and is only
            // printed.
            if(json.getInt("qstCount") == json.getInt("maxQst"))
            {
                // An earlier qualified dialog is dismissed before the field is replaced, so only
                // one is kept.
                if(owner.parent.playing.qualifiedDialog != null)
                    owner.parent.playing.qualifiedDialog.dismissIfShowing();

                owner.parent.playing.qualifiedDialog = new QualifiedDialog(owner.parent.playing, json);
                owner.parent.playing.qualifiedDialog.show();
                owner.parent.playing.qualifiedDialog.showAndLaunch();

                owner.parent.playing.onQualified();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
