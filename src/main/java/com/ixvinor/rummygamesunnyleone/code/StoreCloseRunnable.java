/*
 * When run, reports an art trigger point labelled "Closing Store" through EventSender, using the
 * store's helper.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;

class StoreCloseRunnable implements Runnable {
    final Store store;

    StoreCloseRunnable(Store store){
        this.store=store;
    }

    public void run() {
        EventSender.sendArtTriggerPoint(this.store.helper, "Closing Store");
    }
}
