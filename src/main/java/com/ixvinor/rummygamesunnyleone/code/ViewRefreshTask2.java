package com.ixvinor.rummygamesunnyleone.code;

import android.widget.TextView;

import java.util.TimerTask;

class ViewRefreshTask2 extends TimerTask {
    final ReferenceUiTask task;
    ViewRefreshTask2(final ReferenceUiTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        try {
            // The self message view is used only while the self player has neither dropped nor
            // left; otherwise the player's own message view is used.
            final TextView text = task.parent.player == task.winParticles.offline.selfPlayer && !task.winParticles.offline.selfDropped && !task.winParticles.offline.selfLeft ? task.winParticles.offline.selfMessageText : task.winParticles.offline.getMessageView();
            task.winParticles.offline.showMessage(text, task.parent.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
