/*
 * Reads seat results from holder.itemDetails, a JSON array of objects with si seat index, _iw win
 * flag, Chips and pp, and acts on the Playing screen reached through holder.host.listener.playing.
 * Winner highlights and chip animations are checked separately, so one call can run either, both
 * or neither.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows seat winners, then chip win animations, for one step of the result. The step is given by
 * holder.winnerId.
 */
class WinResultRunnable implements Runnable {

    final ScheduledUiTask3 holder;

    WinResultRunnable(ScheduledUiTask3 holder) {
        this.holder = holder;
    }

    @Override
    public void run()
    {
        try
        {
            // Highlights run when playing.gameMode is 1, or when it is 2 and index is 0 or 1.
            if (((holder.host.listener.playing.gameMode == 2 && holder.winnerId <= 1) || holder.host.listener.playing.gameMode == 1))
            {
                // shownWin makes the winner sound play once per call, even when several seats have
                // _iw set to 1.
                boolean shownWin = false;
                for (int j = 0; j < holder.itemDetails.length(); j++)
                {
                    JSONObject object = holder.itemDetails.getJSONObject(j);
                    int winSeat = object.getInt("si");

                    int iswin = object.getInt("_iw");
                    if (iswin == 1)
                    {
                        holder.host.listener.playing.getSeatByIndex(winSeat).startWinnerAnimation();
                        if (!shownWin)
                        {
                            shownWin = true;
                            CommonData.managerHelper.playGameWinner();
                        }
                    }
                }
            }
            if (holder.winnerId == 2)
            {
                // The win array in data lists the winning seat indexes; each one is matched to the
                // first itemDetails entry with the same si to get its chips and profile picture.
                JSONArray winIndex = holder.data.getJSONArray("win");

                for (int i = 0; i < winIndex.length(); i++)
                {
                    // A seat with no matching entry keeps these defaults, including 0 chips.
                    long winCashIndex = 0;
                    String profilePic = "";
                    for (int j = 0; j < holder.itemDetails.length(); j++)
                    {
                        if (holder.itemDetails.getJSONObject(j).getInt("si") == winIndex.getInt(i))
                        {
                            winCashIndex = holder.itemDetails.getJSONObject(j).getLong("Chips");
                            profilePic = holder.itemDetails.getJSONObject(j).getString("pp");
                            break;
                        }
                    }

                    // The coin sound plays once, with the first winner's animation.
                    if (i == 0)
                    {
                        CommonData.managerHelper.playCoinCollect();
                    }
                    holder.host.listener.playing.showWinAnimation(holder.host.listener.playing.getSeatByIndex(winIndex.getInt(i)), profilePic, holder.host.listener.playing.potView, winCashIndex);
                }
            }
        }
        catch (Exception e)
        {
            // A missing key or wrong type anywhere ends the whole step, including seats not yet
            // animated.
            Logger.logException("Playing", "Win Error 11", e);
        }
    }
}
