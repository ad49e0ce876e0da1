package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;

/**
 * Resets the online table between rounds on the UI thread, using the data, roundNumber and event
 * captured by ResultStartTask.
 */
class ResultStartRunnable implements Runnable {

    final ResultStartTask task;
    ResultStartRunnable(ResultStartTask startTask){
        task = startTask;
    }

    @Override
    public void run() {
        task.host.owner.playing.roundRunning = false;
        task.host.owner.playing.resetRoundState();
        task.host.owner.playing.resetRoundViews();

        task.host.owner.playing.cancelTimer(task.host.owner.playing.resultTimer);
        task.host.owner.playing.cancelTimer(task.host.owner.playing.nextRoundTimer);
        // The round intent is started only while PrefData.ready is false.
        if(!PrefData.ready) {
            task.host.owner.playing.startActivity(task.roundIntent);
        }

        // A missing or non-string "tst" throws a JSONException that is logged here, and the rest
        // of the reset still runs.
        try{
            String tstr = task.data.getString("tst");
            if(tstr.equalsIgnoreCase("winnerDeclared")){
                task.host.owner.playing.firstPopup.setActive(false);
                task.host.owner.playing.secondPopup.setActive(false);
                task.host.owner.playing.thirdPopup.setActive(false);
                task.host.owner.playing.fourthPopup.setActive(false);
                task.host.owner.playing.fifthPopup.setActive(false);

            }
        }catch(Exception e){
            Logger.logException("Playing", "1111 tst", e);
        }

        for(int i=0;i<task.host.owner.playing.seats.size();i++){
            task.host.owner.playing.seats.get(i).hideStatusBubble();

            // Every status bubble is hidden. Scores go to 0 only when id is 2 and roundNumber is
            // 2, and only on occupied seats.
            if((task.host.owner.playing.id == 2) && (task.roundNumber == 2) && task.host.owner.playing.seats.get(i).isOccupied()){

                task.host.owner.playing.seats.get(i).setScore(0);


            }

        }

        // playerLeft is true only for a "left" event with id 2, and in that case resetTurnState is
        // skipped.
        if((task.host.owner.playing.id == 2) && (task.event.equalsIgnoreCase("left"))){
            task.host.owner.playing.playerLeft = true;
        }
        else {
            task.host.owner.playing.playerLeft = false;
            task.host.owner.playing.resetTurnState();

        }


        task.host.owner.playing.resetHandCards();

        task.host.owner.playing.resetOpenDeck();

        task.host.owner.playing.infoPanel.setVisibility(View.INVISIBLE);
        task.host.owner.playing.dealCountText.setVisibility(View.INVISIBLE);
        task.host.owner.playing.statusPanel.setVisibility(View.INVISIBLE);
        task.host.owner.playing.dealInfoPanel.setVisibility(View.INVISIBLE);


        // In round 2 the deal counter restarts, so the text reads the label followed by " 0/2".
        if(task.roundNumber == 2){
            task.host.owner.playing.resetDealScores();
            task.host.owner.playing.dealCount = 0;
            task.host.owner.playing.dealCountText.setText(LocalizedStrings.getText(LocalizedStrings.playingData,2)+" "+task.host.owner.playing.dealCount+"/2");
            task.host.owner.playing.pointsText.setText("    "+0+" PTS");

        }


        task.host.owner.playing.totalScore = 0;
        task.host.owner.playing.totalScoreText.setText(0+"");

        task.host.owner.playing.refreshSeatViews();

        for(int i=0;i<task.host.owner.playing.seatScoreTexts.size();i++){
            task.host.owner.playing.seatScoreTexts.get(i).setVisibility(View.INVISIBLE);

        }

        // A pinned banner stays visible through the reset.
        if(!task.host.owner.playing.bannerPinned){
            task.host.owner.playing.roundBanner.setVisibility(View.INVISIBLE);

        }



        task.host.owner.playing.totalScore = 0;
        task.host.owner.playing.sortButton.setTag(0);
        task.host.owner.playing.groupButton.setTag(0);
    }
}
