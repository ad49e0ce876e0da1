/*
 * Dismisses the common popup, then refreshes the offline table; if the dismiss throws, the refresh
 * is skipped and the exception is printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

class OfflineRefresher implements Runnable {
    final PlayingOffline offline;

    OfflineRefresher(PlayingOffline offline) {
        this.offline = offline;
    }

    @Override
    public void run() {
        try {
            offline.commonData.dismissPopup();
            offline.refreshTable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
