/*
 * Closes any showing out-of-chips dialog. Then, when qstCount equals maxQst in data, it replaces
 * any qualified dialog with a new QualifiedDialog for data, shows it and refreshes the table. A
 * missing key stops the task after the out-of-chips dismissal.
 */
package com.ixvinor.rummygamesunnyleone.code;

import org.json.JSONException;
import org.json.JSONObject;

import app.dialog.QualifiedDialog;

class MsDialogCloseTask implements Runnable {
    final PlayingRoundHost task;
    final JSONObject data;

    MsDialogCloseTask(PlayingRoundHost task, JSONObject data) {
        this.task = task;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            if (task.listener.playing.outOfChipsDialog != null && task.listener.playing.outOfChipsDialog.isShowing()) {
                task.listener.playing.outOfChipsDialog.dismissSafely();
            }
            int qstCount = data.getInt("qstCount");
            int maxQst = data.getInt("maxQst");
            // Only an exact match counts. For example, qstCount 3 of maxQst 3 opens the dialog,
            // while 2 of 3 does nothing further.
            if (qstCount == maxQst) {
                if (task.listener.playing.qualifiedDialog != null) {
                    task.listener.playing.qualifiedDialog.dismissIfShowing();
                }
                task.listener.playing.qualifiedDialog = new QualifiedDialog(task.listener.playing, data);
                task.listener.playing.qualifiedDialog.show();
                task.listener.playing.qualifiedDialog.showAndLaunch();
                task.listener.playing.refreshTable();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
