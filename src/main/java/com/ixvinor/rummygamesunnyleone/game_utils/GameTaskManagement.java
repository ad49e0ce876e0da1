/*
 * Android service whose only real work happens when the app's task is removed. It then stores a
 * game-quit record and a session-stop record as JSON strings in PrefData and stops itself.
 * Starting it only logs, and binding is refused.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import static com.ixvinor.rummygamesunnyleone.game_utils.Logger.logError;
import static com.ixvinor.rummygamesunnyleone.game_utils.Logger.logException;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixvinor.rummygamesunnyleone.code.Playing;

public class GameTaskManagement extends Service
{
    /**
     * Public and static, so the last value assigned anywhere becomes the kill record's action and
     * the session record's name; it is empty when never set.
     */
    public static String gameId = "";

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logError("GameTaskManagement", "onDestroy Called....................!");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logError("GameTaskManagement", "onStartCommand Called....................!");
        // START_NOT_STICKY tells Android not to recreate the service after its process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        logError("GameTaskManagement", "onTaskRemoved Called....................! "+gameId);
        try
        {
            TrackingHelper.TrackingData jsonData = new TrackingHelper.TrackingData();
            jsonData.setLabel("game_quit");
            jsonData.setOption("kill_game");
            jsonData.setAction(gameId);
            jsonData.setDescription(PrefData.getGameId());
            jsonData.setValue(PrefData.getRoundId());
            // When Playing.eventTracker is null the name is "lobby" rather than the user name.
            jsonData.setName(Playing.eventTracker == null ? "lobby" : PrefData.getUserName());
            PrefData.setKillData(jsonData.getData().toString());
            logError("GameTaskManagement", "Stored Json Data = " + jsonData.getData());

            TrackingHelper.TrackingData sessionData = new TrackingHelper.TrackingData();
            sessionData.setLabel("game");
            sessionData.setOption("session");
            sessionData.setAction("stop");
            sessionData.setName(gameId);
            PrefData.setSessionData(sessionData.getData().toString());
        }
        catch (Exception e) {
            logException("GameTaskManagement", "onTaskRemoved error", e);
        }
        // Runs whether or not storing the records succeeded, so the service stops in both cases.
        stopSelf();
    }
}
