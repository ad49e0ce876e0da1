/*
 * Applies one trick result for a seat. It collects the card to that seat, then stores the seat's
 * counts either in the own-seat fields or on the matching seat user view.
 */
package com.ixvinor.rummygamesunnyleone.code;

class ScoreUpdateRunnable implements Runnable {
    final ServerEventTask task;
    final int index;
    final int value;
    final int count;

    ScoreUpdateRunnable(ServerEventTask task, int index, int value, int count) {
        this.task = task;
        this.index = index;
        this.value = value;
        this.count = count;
    }

    /**
     * For the own seat, selfScoreCountText shows value/count, so 3 and 5 give "3/5". Other seats get
     * setRoundCounts(count, value), with the arguments in reverse order.
     */
    @Override
    public void run() {
        try {
            // Runs before the count update, so a failure in collectCard skips the counts as well.
            task.holder.callbreak.collectCard(index);
            if (index == task.holder.callbreak.mySeat) {
                task.holder.callbreak.handsCount = value;
                task.holder.callbreak.myBid = count;
                task.holder.callbreak.selfScoreCountText.setText(task.holder.callbreak.handsCount + "/" + task.holder.callbreak.myBid);
            } else {
                // A null result from findSeatUser throws here, and the catch prints it.
                task.holder.callbreak.findSeatUser(index).setRoundCounts(count, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
