/*
 * Implements app.api.EventTracker by forwarding each event name and its map string to the
 * dashboard's UI thread, wrapped in an EventRunnable2.
 */
package com.ixvinor.rummygamesunnyleone.code;

class DashboardCallback implements app.api.EventTracker {

        final com.ixvinor.rummygamesunnyleone.code.Dashboard dashboard;

        DashboardCallback(com.ixvinor.rummygamesunnyleone.code.Dashboard dashboard) {
            this.dashboard = dashboard;
        }

        @Override
        public void onEvent(final String mapString, final String eventName) {
            this.dashboard.runOnUiThread(new EventRunnable2(this, eventName, mapString));
        }
}
