/*
 * Runnable that starts a fresh NotificationTask on its NotifyUser, since an AsyncTask instance can
 * execute only once.
 */
package com.ixvinor.rummygamesunnyleone.fcm;

class ShowNotificationRunnable implements Runnable {
    final NotifyUser notifyUser;

    ShowNotificationRunnable(NotifyUser notifyUser) {
        this.notifyUser = notifyUser;
    }

    @Override
    public void run() {
        try {
            notifyUser.new NotificationTask().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
