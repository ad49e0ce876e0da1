/*
 * Plays a named frame-by-frame background animation on a view. play looks the name up in
 * imageNames, takes the drawable array at the same position in frameIds, shows frame 0 and
 * schedules a SequenceTimerTask on the player's Timer. Each tick runs FrameAdvanceStep on the UI
 * thread, which advances frameIndex and cancels the timer after the last frame. getLastFrameId
 * returns a sequence's final drawable so a caller can show its end state without playing it.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.Activity;
import android.view.View;

import app.api.game.callback.FrameCallback;

import com.ixvinor.rummygamesunnyleone.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;

public class SequencePlayer {
    /**
     * Created lazily in play and set to null by FrameAdvanceStep when a sequence ends, so the next
     * play builds a fresh one, since a cancelled java.util.Timer rejects new tasks.
     */
    Timer timer;
    /**
     * Index of the next frame to show, shared with the running task and reset to 0 by each play.
     */
    int frameIndex;

    /**
     * A name's position here selects its frame array in frameIds, so the two lists must keep the
     * same order and length.
     */
    private static final ArrayList<String> imageNames = new ArrayList<>(Arrays.asList("1","2","3","4","5","6"));

    private static final ArrayList<int[]> frameIds = new ArrayList<>(Arrays.asList(
            //beer,donkey,egg,ind,pak,tomato
            new int[]{R.drawable.beer_1, R.drawable.beer_2, R.drawable.beer_3, R.drawable.beer_4, R.drawable.beer_5, R.drawable.beer_6, R.drawable.beer_7, R.drawable.beer_8, R.drawable.beer_9, R.drawable.beer_10, R.drawable.beer_11, R.drawable.beer_12},
            new int[]{R.drawable.donkey_1, R.drawable.donkey_2, R.drawable.donkey_3, R.drawable.donkey_4, R.drawable.donkey_5, R.drawable.donkey_6, R.drawable.donkey_7, R.drawable.donkey_8, R.drawable.donkey_9, R.drawable.donkey_10, R.drawable.donkey_11, R.drawable.donkey_12, R.drawable.donkey_13, R.drawable.donkey_14, R.drawable.donkey_15, R.drawable.donkey_16, R.drawable.donkey_17},
            new int[]{R.drawable.egg_1, R.drawable.egg_2, R.drawable.egg_3, R.drawable.egg_4, R.drawable.egg_5, R.drawable.egg_6, R.drawable.egg_7, R.drawable.egg_8, R.drawable.egg_9, R.drawable.egg_10, R.drawable.egg_11},
            new int[]{R.drawable.ind_flag_1, R.drawable.ind_flag_2, R.drawable.ind_flag_3, R.drawable.ind_flag_4, R.drawable.ind_flag_5, R.drawable.ind_flag_6, R.drawable.ind_flag_7, R.drawable.ind_flag_8, R.drawable.ind_flag_9, R.drawable.ind_flag_10},
            new int[]{R.drawable.pak_flag_1, R.drawable.pak_flag_2, R.drawable.pak_flag_3, R.drawable.pak_flag_4, R.drawable.pak_flag_5, R.drawable.pak_flag_6, R.drawable.pak_flag_7, R.drawable.pak_flag_8, R.drawable.pak_flag_9, R.drawable.pak_flag_10},
            new int[]{R.drawable.tomato_1, R.drawable.tomato_2, R.drawable.tomato_3, R.drawable.tomato_4, R.drawable.tomato_5, R.drawable.tomato_6, R.drawable.tomato_7, R.drawable.tomato_8, R.drawable.tomato_9, R.drawable.tomato_10, R.drawable.tomato_11}
    ));


    public void play(Activity activity, View view, String imageName, FrameCallback callback) {

        // Unknown names are logged and ignored, and no callback fires.
        int index = imageNames.indexOf(imageName);
        if(index<=-1){
            Logger.logError("MySequencePlayer","It's not local image............!");
            return;
        }
        int[] frames = frameIds.get(index);
        this.frameIndex = 0;
        if (this.timer == null) {
            this.timer = new Timer();
        }
        // roughly six frames per second, whatever the sequence length
        long frameRate = (long) ((frames.length/6f)*1000)/frames.length;
        // Traced through: 12 frames give (long) 2000.0 / 12 = 166 ms per tick and 17 frames give
        // 2833 / 17 = 166 ms, the long division truncating both.
        Logger.logError("MySequencePlayer", "Framerate = " + frameRate);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            // Frame 0 is shown here and again by the first tick, which runs at once because the
            // delay is 0.
            view.setBackgroundResource(frames[0]);
        }
        // Each call adds a task to the same Timer; tasks from earlier calls that are still running
        // share the one frameIndex.
        this.timer.scheduleAtFixedRate(new SequenceTimerTask(this, activity, frames, callback, view), 0, frameRate);
    }

    public int getLastFrameId(String imageName) {
        int index = imageNames.indexOf(imageName);
        // Unknown names return 0, which Android never uses as a resource id.
        if(index<=-1){
            Logger.logError("MySequencePlayer","It's not local image............!");
            return 0;
        }
        int[] frames = frameIds.get(index);
        return frames[frames.length - 1];
    }
}
