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
     * For the own seat, scoreText shows value/count, so 3 and 5 give "3/5". Other seats get
     * setScore(count, value), with the arguments in reverse order.
     */
    @Override
    public void run() {
        try {
            task.holder.activity.refreshSeat(index);
            if (index == task.holder.activity.mySeatIndex) {
                task.holder.activity.myScoreValue = value;
                task.holder.activity.myScoreCount = count;
                task.holder.activity.scoreText.setText(task.holder.activity.myScoreValue + "/" + task.holder.activity.myScoreCount);
            } else {
                task.holder.activity.getSeatView(index).setScore(count, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
