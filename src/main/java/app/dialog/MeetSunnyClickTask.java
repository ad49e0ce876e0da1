/*
 * Handles a tap posted for the QuestDialog. When the tapped view is the dialog's close view, it
 * sends a pop_up tracking event with the owner's timer value and a close description, then
 * dismisses the dialog after its delay. Other views do nothing, and any exception is printed.
 */
package app.dialog;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

class MeetSunnyClickTask implements Runnable {
    final QuestDialog owner;
    final View view;

    MeetSunnyClickTask(QuestDialog dialog, View v) {
        this.owner = dialog;
        this.view = v;
    }


    @Override
    public void run() {
        try{

            if (view ==owner. close) {
                TrackingHelper.TrackingData trackingData=new TrackingHelper.TrackingData();
                trackingData.setLabel("meet_sunny");
                trackingData.setAction("meet_sunny_personally");
                trackingData.setName("pop_up");
                trackingData.setDetail3(owner.timerValue +"");
                trackingData.setDescription("close");
                TrackingHelper.sendTrackEventObject(trackingData.getData());
                owner.dismissAfterDelay();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
