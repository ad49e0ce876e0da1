package app.api;

import android.view.View;

/**
 * Told where a view of the table sits on screen and when one of its values changes
 * (PlayingViewListener).
 */
public interface ViewCallback {
    void onViewLocated(View view, int[] location);

    void onViewUpdated(View view, int value);
}
