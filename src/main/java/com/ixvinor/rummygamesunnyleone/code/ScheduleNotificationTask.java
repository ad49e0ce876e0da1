/*
 * Sets a one-shot RTC_WAKEUP alarm that broadcasts the payload to NotifyUser, as a string extra
 * named data, after delay seconds. The request code identifies the alarm. It is 101 for the type
 * daily, in any letter case, and 102 for any other type. Scheduling the same kind again therefore
 * replaces the earlier alarm, while daily and other alarms stay apart. Exceptions are printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ixvinor.rummygamesunnyleone.fcm.NotifyUser;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import java.util.Calendar;

import org.json.JSONObject;

class ScheduleNotificationTask implements Runnable {
    final Dashboard dashboard;
    final String type;
    final long delay;
    final JSONObject payload;

    ScheduleNotificationTask(Dashboard dashboard, String type, long delay, JSONObject payload) {
        this.dashboard = dashboard;
        this.type = type;
        this.delay = delay;
        this.payload = payload;
    }

    @Override
    public void run() {
        try {
            int code;
            if(type.equalsIgnoreCase("daily")){
                code = 101;
            }else
            {
                code = 102;
            }

            // delay is in seconds. For example, 3600 gives 3,600,000 ms, so the alarm falls one
            // hour from now.
            long interval = delay * 1000L;
            dashboard.alarmManager = (AlarmManager) dashboard.getSystemService(Context.ALARM_SERVICE);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis() + interval);

            Logger.logError("Dashboard","Noti time = "+calendar.getTimeInMillis() +"    "+interval +"    current = "+System.currentTimeMillis());

            Intent intent = new Intent(dashboard, NotifyUser.class);
            intent.putExtra("data", this.payload.toString());

            // FLAG_UPDATE_CURRENT reuses a PendingIntent with the same code and intent and
            // refreshes its extras with the new payload.
            PendingIntent pi = PendingIntent.getBroadcast(dashboard, code, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            boolean alarmUp = (PendingIntent.getBroadcast(dashboard, code, intent, PendingIntent.FLAG_NO_CREATE) != null);
            if (alarmUp) {
                // Cancelling with the matching PendingIntent removes any alarm already set for
                // this request code before the new one is set.
                this.dashboard.alarmManager.cancel(pi);
                Logger.logError("Dashboard", "Previous Notification Alarm Cancel.............................!");
            }

            PendingIntent pendingIntent = PendingIntent.getBroadcast(dashboard, code, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // set takes an absolute wall-clock time. On newer Android versions, the system may
            // deliver it inexactly.
            dashboard.alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            Logger.logError("Dashboard", "New Notification Alarm Setting done.............................!  "+this.payload);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
