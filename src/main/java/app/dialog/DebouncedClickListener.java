/*
 * Debounces taps on FriendTableDialog views and posts each accepted tap to the dialog's shared
 * handler as a DelayedClickRunnable.
 */
package app.dialog;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class DebouncedClickListener implements View.OnClickListener {
    final FriendTableDialog host;

    DebouncedClickListener(FriendTableDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // If a tap is accepted at 10,000 ms, a tap at 10,400 is dropped and lastClickTime stays
        // 10,000, so a tap at 10,501 passes.
        if (SystemClock.elapsedRealtime() - host.lastClickTime <= 500) return;
        host.lastClickTime = SystemClock.elapsedRealtime();
        CommonData.managerHelper.playBtnClick();
        // The handler is created lazily on the clicking thread.
        if (host.handler == null) {
            host.handler = new Handler();
        }
        host.handler.post(new DelayedClickRunnable(this, view));
    }
}
