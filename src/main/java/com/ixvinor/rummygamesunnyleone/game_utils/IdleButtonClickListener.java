/*
 * Click handler for the long-idle popup. Only the primary button acts: it retries the connection
 * when a network type is reported, and otherwise shows a short no-internet toast.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.view.View;
import android.widget.Toast;

class IdleButtonClickListener implements View.OnClickListener {
    final NetworkMessageTask task;

    IdleButtonClickListener(NetworkMessageTask networkMessageTask) {
        this.task = networkMessageTask;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the button is checked, so any button closes it.
        task.manager.userData.dismissPopup();
        Logger.logError("SocketManager", "Idle button clicked....................!");
        if(v == task.manager.userData.getPrimaryButton()) {
            // A network type of "-" is treated as having no connection.
            if (!task.manager.userData.getNetworkType().equalsIgnoreCase("-")) {
                task.manager.userData.isRunning = true;
                // Resetting reconnectCount to 5 gives the reconnect steps a fresh budget of five
                // attempts before the no-internet dialog appears.
                task.manager.reconnectCount = 5;
                Logger.logError("SocketManager", "1111 INTERNET FOUND IDLE PROCESS");
                task.manager.startReconnect();
                Logger.logError("SocketManager", "2222 INTERNET FOUND IDLE PROCESS");
                task.manager.userData.dismissPopup();
            }
            else {
                try {
                    Toast.makeText(task.manager.context, "No Internet Connection!", Toast.LENGTH_SHORT).show();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        else {
            Logger.logError("SocketManager", "Different Button...............! " + v.getId());
        }
    }
}
