/*
 * Resets the playing screen for a round result, run on the UI thread by ResultStartTask. It stops
 * the round, clears turn state and notifications, and cancels the result and round-start timers.
 * It may open the round intent, and it deactivates all five seats for a "winnerDeclared" result.
 * It also clears the cards, the open deck, the scores and the overlays, and resets the sort and
 * group tags. In game mode 2, the round number and the event decide whether seat scores are zeroed
 * and whether playerLeft is set.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;

class ResultStartRunnable implements Runnable {

    final ResultStartTask task;
    ResultStartRunnable(ResultStartTask startTask){
        task = startTask;
    }

    @Override
    public void run() {
        task.host.listener.playing.roundRunning = false;
        task.host.listener.playing.resetTurnState();
        task.host.listener.playing.hideNotifications();

        task.host.listener.playing.cancelTimer(task.host.listener.playing.resultTimer);
        task.host.listener.playing.cancelTimer(task.host.listener.playing.roundStartTimer);
        if(!PrefData.ready) {
            task.host.listener.playing.startActivity(task.roundIntent);
        }

        // The "tst" read has its own try, so a missing key is logged and the rest of the reset
        // still runs.
        try{
            String tstr = task.data.getString("tst");
            if(tstr.equalsIgnoreCase("winnerDeclared")){
                task.host.listener.playing.seatOne.setActive(false);
                task.host.listener.playing.seatTwo.setActive(false);
                task.host.listener.playing.seatThree.setActive(false);
                task.host.listener.playing.seatFour.setActive(false);
                task.host.listener.playing.seatFive.setActive(false);

            }
        }catch(Exception e){
            Logger.logException("Playing", "1111 tst", e);
        }

        for(int i=0;i<task.host.listener.playing.seats.size();i++){
            task.host.listener.playing.seats.get(i).hideStatusBubble();

            // Status bubbles are hidden on every seat. Scores are zeroed only on occupied seats,
            // and only when game mode is 2 and the round number is 2.
            if((task.host.listener.playing.gameMode == 2) && (task.roundNumber == 2) && task.host.listener.playing.seats.get(i).isOccupied()){

                task.host.listener.playing.seats.get(i).setScore(0);


            }

        }

        // playerLeft becomes true only for mode 2 with the "left" event. Every other case clears
        // it and resets turn state a second time.
        if((task.host.listener.playing.gameMode == 2) && (task.event.equalsIgnoreCase("left"))){
            task.host.listener.playing.playerLeft = true;
        }
        else {
            task.host.listener.playing.playerLeft = false;
            task.host.listener.playing.resetTurnState();

        }


        task.host.listener.playing.clearCards();

        task.host.listener.playing.clearOpenDeck();

        task.host.listener.playing.infoView.setVisibility(View.INVISIBLE);
        task.host.listener.playing.roundView.setVisibility(View.INVISIBLE);
        task.host.listener.playing.waitingView.setVisibility(View.INVISIBLE);
        task.host.listener.playing.declareLayout.setVisibility(View.INVISIBLE);


        // For round number 2 the round counter goes back to 0, so the label shows the localized
        // prefix followed by " 0/2" and the points text shows "0 PTS".
        if(task.roundNumber == 2){
            task.host.listener.playing.resetDealScores();
            task.host.listener.playing.round = 0;
            task.host.listener.playing.roundView.setText(LocalizedStrings.getText(LocalizedStrings.playingData,2)+" "+task.host.listener.playing.round+"/2");
            task.host.listener.playing.pointsView.setText("    "+0+" PTS");

        }


        task.host.listener.playing.totalScore = 0;
        task.host.listener.playing.totalScoreText.setText(0+"");

        task.host.listener.playing.refreshSeatViews();

        for(int i=0;i<task.host.listener.playing.seatScoreTexts.size();i++){
            task.host.listener.playing.seatScoreTexts.get(i).setVisibility(View.INVISIBLE);

        }

        if(!task.host.listener.playing.bannerPinned){
            task.host.listener.playing.roundBanner.setVisibility(View.INVISIBLE);

        }



        task.host.listener.playing.totalScore = 0;
        task.host.listener.playing.sortButton.setTag(0);
        task.host.listener.playing.groupButton.setTag(0);
    }
}
