/*
 * Drives the other seats in the offline game. It collects the active seats other than the player's
 * and the last turner's, then shuffles them. It declares the last turner's seat at once unless
 * that seat is the player's own. It then posts one OfflineCardRunnable per collected seat.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

import java.util.ArrayList;
import java.util.Collections;

class ShuffleBotsTask implements Runnable {
    final DeclareButtonTask holder;

    ShuffleBotsTask(DeclareButtonTask declareButtonTask) {
        this.holder = declareButtonTask;
    }

    @Override
    public void run() {
        try {
            // seats other than the own one and the declarer's, in random order
            ArrayList others = new ArrayList();
            // Index for posting the collected seats, used only by the loop at the end.
            int i2 = 0;
            for (int i = 0; i < holder.holder.listener.offline.activePlayers.size(); i++) {
                int IntValue = ((Integer) holder.holder.listener.offline.activePlayers.get(i)).intValue();
                if (IntValue != holder.holder.listener.offline.mySeat && IntValue != holder.holder.listener.offline.lastTurner) {
                    others.add(Integer.valueOf(IntValue));
                }
            }
            // Shuffling only changes anything with two or more seats; with one or none the order
            // is fixed.
            if (others.size() >= 2) {
                Collections.shuffle(others);
            }
            if (holder.holder.listener.offline.lastTurner != holder.holder.listener.offline.mySeat) {
                holder.holder.listener.offline.declareSeat(holder.holder.listener.offline.lastTurner);
            }
            while (i2 < others.size()) {
                // Each delay is drawn separately between 1000 and 3000 ms, so seats may fire out
                // of list order; seats [2, 3] might run at 2400 ms and 1100 ms.
                holder.holder.listener.offline.handler.postDelayed(new OfflineCardRunnable(this, others, i2), CommonData.randomInt(1000, 3000));
                i2++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
