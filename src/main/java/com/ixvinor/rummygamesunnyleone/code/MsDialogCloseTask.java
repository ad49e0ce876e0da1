package com.ixvinor.rummygamesunnyleone.code;

import org.json.JSONException;
import org.json.JSONObject;

import app.dialog.QualifiedDialog;

class MsDialogCloseTask implements Runnable {
    final GameEventTask task;
    final JSONObject data;

    MsDialogCloseTask(GameEventTask task, JSONObject data) {
        this.task = task;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            // An open out-of-chips dialog is dismissed whatever the counts are.
            if (task.owner.activity.outOfChipsDialog != null && task.owner.activity.outOfChipsDialog.isShowing()) {
                task.owner.activity.outOfChipsDialog.dismissSafely();
            }
            // A missing qstCount or maxQst throws and skips everything below.
            int qstCount = data.getInt("qstCount");
            int maxQst = data.getInt("maxQst");
            // The dialog shows only when qstCount equals maxQst exactly. Any earlier one is
            // dismissed and replaced, then the table is refreshed.
            if (qstCount == maxQst) {
                if (task.owner.activity.qualifiedDialog != null) {
                    task.owner.activity.qualifiedDialog.dismissIfShowing();
                }
                task.owner.activity.qualifiedDialog = new QualifiedDialog(task.owner.activity, data);
                task.owner.activity.qualifiedDialog.show();
                task.owner.activity.qualifiedDialog.showAndLaunch();
                task.owner.activity.refreshTable();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
