/*
 * Handles a tap on a scoreboard row's add button. It records the row as highlighted, shows the
 * tick, sends the add event and disables the button. It then shows a toast through
 * ResultActivity.eventListener and sends a tracking event.
 */
package app.adapter;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.code.ResultActivity;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import org.json.JSONObject;

class InviteClickListener2 implements View.OnClickListener {

    final ScoreboardAdapter2 owner;
    final int position;
    final ScoreboardAdapter2.CellHolder holder;
    final String friendId;
    final String friendName;

    InviteClickListener2(ScoreboardAdapter2 owner, int position, ScoreboardAdapter2.CellHolder holder, String id, String name) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
        this.friendId = id;
        this.friendName = name;
    }

    public void onClick(View view) {
        try {
            // Stored in the owner so the row can be drawn as already added when it is bound again.
            owner.highlightedPositions.add(Integer.valueOf(this.position));
            this.holder.addTick.setVisibility(View.VISIBLE);
            EventSender.sendProfileButtonEvent(owner.scaler, "ADB", this.friendId, true, true,
                    owner.scaler.isFirstRun);
            this.holder.addButton.setBackgroundResource(R.drawable.add_friend_button_disable);
            // Removing the listener makes each button act once until the owner rebinds it.
            this.holder.addButton.setOnClickListener(null);
            // The toast is skipped when no listener is set; the event payload is a JSON object
            // with only the friend's name.
            if(ResultActivity.eventListener != null) {
                JSONObject data = new JSONObject();
                data.put("name", this.friendName);
                ResultActivity.eventListener.onEvent("showAddToast", data.toString());
            }
            // Send tracking data
            TrackingHelper.TrackingData trackingData = new TrackingHelper.TrackingData();
            trackingData.setLabel("score_board_invite");
            trackingData.setOption(this.friendId);
            trackingData.setAction(this.friendName);
            trackingData.setName("send");
            TrackingHelper.sendTrackEventObject(trackingData.getData());
        } catch (Exception e) {
            // Any failure stops the remaining steps, so, for example, a failing event send leaves
            // the button enabled.
            e.printStackTrace();
        }
    }
}
