package app.api.game.callback;

import android.view.View;

/**
 * Told by SequencePlayer about each frame it shows on a view and when a sequence has ended.
 */
public interface FrameCallback {
    void onFrameChanged(View view, int frameIndex);

    void onSequenceComplete(View view, int[] frames);
}
