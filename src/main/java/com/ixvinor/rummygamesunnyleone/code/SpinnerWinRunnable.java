/*
 * Starts the spinner wheel's rotation toward the sector given by winIndex, using the number of
 * sector texts as the sector count and passing the bonus amounts through; a missing winIndex is
 * printed, and the wheel does not turn.
 */
package com.ixvinor.rummygamesunnyleone.code;

import org.json.JSONObject;

class SpinnerWinRunnable implements Runnable {
    @Override
    public void run() {
        try {
            holder.holder.spinner.startWheelRotation(holder.holder.spinner.sectorTexts.length, data.getInt("winIndex"), amounts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final SpinnerEventRunnable holder;
    final JSONObject data;
    final long[] amounts;

    SpinnerWinRunnable(SpinnerEventRunnable ma, JSONObject object, long[] ls) {
        holder = ma;
        data = object;
        amounts = ls;
    }
}
