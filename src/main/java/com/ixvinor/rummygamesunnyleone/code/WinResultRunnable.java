package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows seat winners, then chip win animations, for one step of the result. The step is given by
 * holder.index.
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
            // Highlights run when playing.id is 1, or when it is 2 and index is 0 or 1.
            if (((holder.owner.source.playing.id == 2 && holder.index <= 1) || holder.owner.source.playing.id == 1))
            {
                boolean shownWin = false;
                for (int j = 0; j < holder.items.length(); j++)
                {
                    JSONObject object = holder.items.getJSONObject(j);
                    int winSeat = object.getInt("si");

                    int iswin = object.getInt("_iw");
                    if (iswin == 1)
                    {
                        holder.owner.source.playing.getSeat(winSeat).showWinner();
                        // The win sound plays once, even when several seats win.
                        if (!shownWin)
                        {
                            shownWin = true;
                            CommonData.managerHelper.playWinSound();
                        }
                    }
                }
            }
            // Chip animations run only at index 2. Each seat in "win" takes Chips and pp from the
            // first item with a matching "si".
            if (holder.index == 2)
            {
                JSONArray winIndex = holder.result.getJSONArray("win");

                for (int i = 0; i < winIndex.length(); i++)
                {
                    // With no matching item, the animation gets 0 chips and an empty picture.
                    long winCashIndex = 0;
                    String profilePic = "";
                    for (int j = 0; j < holder.items.length(); j++)
                    {
                        if (holder.items.getJSONObject(j).getInt("si") == winIndex.getInt(i))
                        {
                            winCashIndex = holder.items.getJSONObject(j).getLong("Chips");
                            profilePic = holder.items.getJSONObject(j).getString("pp");
                            break;
                        }
                    }

                    // The chips sound plays only for the first winner.
                    if (i == 0)
                    {
                        CommonData.managerHelper.playChipsSound();
                    }
                    holder.owner.source.playing.showWinAnimation(holder.owner.source.playing.getSeat(winIndex.getInt(i)), profilePic, holder.owner.source.playing.helper.winChipTarget, winCashIndex);
                }
            }
        }
        catch (Exception e)
        {
            // A JSON error stops all remaining winners. It is logged, not thrown.
            Logger.logException("Playing", "Win Error 11", e);
        }
    }
}
