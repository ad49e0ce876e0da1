/*
 * Timer callback that holds a TableScreen and prize JSON. When it fires, it runs a ShowCpnTask
 * built from itself on the UI thread, which requires the host's context to be an Activity.
 */
package app.dialog;

import android.app.Activity;

import java.util.TimerTask;

import org.json.JSONObject;

class PrizeTimerTask extends TimerTask {
    final TableScreen host;
    final JSONObject prizeInfo;

    PrizeTimerTask(TableScreen host, JSONObject prizeInfo) {
        this.host = host;
        this.prizeInfo = prizeInfo;
    }

    @Override
    public void run() {
        ((Activity) this.host.context).runOnUiThread(new ShowCpnTask(this));
    }
}
