/*
 * Calls declareSeat on the offline playing screen with the list element at the stored index. The
 * element is cast to Integer, so a bad index or element type is caught and printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.ArrayList;

class OfflineCardRunnable implements Runnable {
    final int index;
    final ArrayList cards;
    final ShuffleBotsTask handler;

    OfflineCardRunnable(ShuffleBotsTask handler, ArrayList arrayList, int i) {
        this.handler = handler;
        this.cards = arrayList;
        this.index = i;
    }

    @Override
    public void run() {
        try {
            this.handler.holder.holder.listener.offline.declareSeat((Integer) this.cards.get(this.index));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
