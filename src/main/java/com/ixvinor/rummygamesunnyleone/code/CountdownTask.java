/*
 * One tick of the maintenance countdown. It lowers the activity's remaining count by one and shows
 * the time left. Once the count reaches zero or the timer is gone, it stops the timer, disconnects
 * and returns to the splash screen.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class CountdownTask implements Runnable {
    final MaintenanceTimerTask holder;

    CountdownTask(MaintenanceTimerTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.removeAfter--;
        // A null timer also ends the countdown, so a tick that runs after cancellation still
        // leaves for the splash screen.
        if (holder.activity.removeAfter <= 0 || holder.activity.timer == null) {
            if (holder.activity.timer != null)
            {
                holder.activity.timer.cancel();
                holder.activity.timer = null;
            }
            holder.activity.commonData.isRunning=false;
            CommonData.dataHelper.disconnect();
            CommonData.setFullScreen(holder.activity);
            Intent intent = new Intent(holder.activity, GameSplashActivity.class);
            holder.activity.startActivity(intent);
            holder.activity.finish();
        } else {
            // splitTime yields days, hours, minutes and seconds. For example, 1, 2, 5, 9 shows
            // "01d : 02H : 05m", while 0 days shows "02H : 05m : 09s".
            int timeUnits[] = CommonData.splitTime(holder.activity.removeAfter);
            String day = timeUnits[0] < 10 ? "0" + timeUnits[0] : "" + timeUnits[0];
            String hour = timeUnits[1] < 10 ? "0" + timeUnits[1] : "" + timeUnits[1];
            String minute = timeUnits[2] < 10 ? "0" + timeUnits[2] : "" + timeUnits[2];
            String seconds = timeUnits[3] < 10 ? "0" + timeUnits[3] : "" + timeUnits[3];
            String finalText;
            if (timeUnits[0] > 0) {
                finalText = day + "d : " + hour + "H : " + minute + "m";
            } else {
                finalText = hour + "H : " + minute + "m : " + seconds + "s";
            }
            holder.activity.timerText.setText(finalText);
        }
    }
}
