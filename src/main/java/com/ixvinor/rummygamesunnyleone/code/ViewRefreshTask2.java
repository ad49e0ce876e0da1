package com.ixvinor.rummygamesunnyleone.code;

import android.widget.TextView;

import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;

import java.util.TimerTask;

class ViewRefreshTask2 extends TimerTask {
    final ReferenceUiTask task;
    ViewRefreshTask2(final ReferenceUiTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        try {
            // The winner text goes on the score line of my own seat while I neither watch nor
            // stand; otherwise on the seat's chips line.
            final TextView text = task.winParticles.seat == PlayingOffline.getSeat(task.winParticles.offline, task.winParticles.offline.mySeat) && !task.winParticles.offline.watchMode && !task.winParticles.offline.standingUp ? task.winParticles.seat.getScoreText() : task.winParticles.seat.getChipsText();
            text.setText(LocalizedStrings.getText(LocalizedStrings.resultScreenData, 5));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
