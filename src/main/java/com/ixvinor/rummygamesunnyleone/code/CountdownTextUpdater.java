/*
 * Runs on the UI thread once per timer tick. It writes ActivityUpDown7's countdown text according
 * to the task's delay value, then lowers activeSide by one.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;

class CountdownTextUpdater implements Runnable {
    final ActivityRefreshTask holder;

    CountdownTextUpdater(ActivityRefreshTask activityRefreshTask) {
        holder = activityRefreshTask;
    }

    @Override
    public void run() {
        // Once activeSide reaches zero or below, the bet timer is cancelled. Delay 1 then clears
        // the text and delay 2 shows a fixed message.
        if (holder.activity.activeSide <= 0) {
            if (holder.activity.betTimer != null) {
                holder.activity.betTimer.cancel();
            }
            int i = holder.delay;
            if (i != 1) {
                if (i == 2) {
                    holder.activity.timeMsgText.setText(LocalizedStrings.getText(LocalizedStrings.sevenUpDownData, 16));
                }
            } else {
                holder.activity.timeMsgText.setText("");
            }
        } else {
            // While activeSide is positive, delays 1 and 2 pick different templates with <t>
            // replaced by the count, so 5 shows 5 and the next tick shows 4. Any other delay value
            // leaves the text unchanged.
            int i2 = holder.delay;
            if (i2 != 1) {
                if (i2 == 2) {
                    holder.activity.timeMsgText.setText(LocalizedStrings.getText(LocalizedStrings.sevenUpDownData, 4).replace("<t>", "" + holder.activity.activeSide));
                }
            } else {
                holder.activity.timeMsgText.setText(LocalizedStrings.getText(LocalizedStrings.sevenUpDownData, 11).replace("<t>", "" + holder.activity.activeSide));
            }
        }
        // The decrement runs on every tick, including the one that cancels the timer, so
        // activeSide can go below zero.
        holder.activity.activeSide--;
    }

}
