/*
 * Runs a tap on ArtifactItemWinner's tabs: plays the click sound, records lastTime, maps
 * tab1Button to 1 and tab2Button to 2, then calls selectTab; exceptions are printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.SystemClock;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class WinnerTouchRunnable implements Runnable {
    final ArtifactItemWinner winner;
    final View view;

    WinnerTouchRunnable(ArtifactItemWinner winner, View view) {
        this.winner = winner;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            CommonData.managerHelper.playBtnClick();
            CommonData.lastTime = SystemClock.elapsedRealtime();

            int selectedTab =0;

            if (view == winner.tab1Button) selectedTab = 1;
            else if (view ==winner.tab2Button) selectedTab = 2;

            // Zero means the view was neither tab button, so no tab changes.
            if (selectedTab != 0) winner.selectTab(selectedTab);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
