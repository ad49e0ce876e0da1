/*
 * Advances the artifact winner sequence. Once the selected index equals the number of winners, it
 * emits ARTWIN and closes the activity. Otherwise it leaves ribbon mode and shows the
 * congratulations view with a blank, visible timer label.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class WinnerAnnouncementRunnable implements Runnable {
    final DelayedUiTimerTask2 owner;

    WinnerAnnouncementRunnable(DelayedUiTimerTask2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // For example, with three winners an index of 3 ends the sequence, while any other index
        // shows the view again.
        if (owner.outer.outer.parent.task.holder.task.parent.owner.activity.selectedIndex == owner.outer.outer.parent.task.holder.task.parent.owner.activity.winnersJson.length()) {
            CommonData.dataHelper.emit("ARTWIN", new JSONObject());
            owner.outer.outer.parent.task.holder.task.parent.owner.activity.finish();
        } else {
            owner.outer.outer.parent.task.holder.task.parent.owner.activity.ribbonMode = false;
            owner.outer.outer.parent.task.holder.task.parent.owner.activity.congratsTimerName.setText("");
            owner.outer.outer.parent.task.holder.task.parent.owner.activity.congratsTimerName.setVisibility(View.VISIBLE);
            owner.outer.outer.parent.task.holder.task.parent.owner.activity.showCongratsView();
        }
    }
}
