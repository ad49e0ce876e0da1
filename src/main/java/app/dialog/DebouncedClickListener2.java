/*
 * Click listener for the bid dialog's plus and minus buttons. It ignores clicks inside a shared
 * debounce window, plays the click sound and posts ProgressStepRunnable on the dialog's handler.
 */
package app.dialog;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class DebouncedClickListener2 implements View.OnClickListener {
    final BidSelectionDialog owner;

    DebouncedClickListener2(BidSelectionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // CommonData.lastTime is static, so every piece of code that writes it shares this 800 ms
        // window with these buttons.
        if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 800) {
            return;
        }
        CommonData.lastTime = SystemClock.elapsedRealtime();
        CommonData.managerHelper.playBtnClick();

        if (owner.dismissHandler == null) {
            owner.dismissHandler = new Handler();
        }
        // This clears every runnable still pending on the dialog's handler, not only earlier step
        // posts.
        owner.dismissHandler.removeCallbacksAndMessages(null);
        owner.dismissHandler.post(new ProgressStepRunnable(this, v));

    }
}
