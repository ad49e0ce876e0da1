/*
 * Runs the main action of PlayerExitDialog after FeedbackClickListener posts it, and picks the
 * path by the dialog's exitState. In state 1 it opens the next mini game from a static index that
 * rotates through the list, then dismisses. In state 2 it either sends a low rating as feedback or
 * starts the dialog's countdown.
 */
package app.dialog;

import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class FeedbackActionTask implements Runnable {
    final FeedbackClickListener listener;

    FeedbackActionTask(FeedbackClickListener feedbackClickListener) {
        this.listener = feedbackClickListener;
    }

    @Override
    public void run() {
        try {
            CommonData.managerHelper.playBtnClick();
            if (this.listener.dialog.exitState == 1) {
                try {
                    // The index is static, so it carries over between dialog instances. It wraps
                    // to 0 once it reaches the list length, so with 3 games it goes 0, 1, 2, 0.
                    if (PlayerExitDialog.exitPromptAnswered >= this.listener.dialog.miniGames.length()) {
                        PlayerExitDialog.exitPromptAnswered = 0;
                    }
                    if (this.listener.dialog.miniGames.length() <= 0) {
                        // An empty list returns here and skips the dismiss below, so the dialog
                        // stays open.
                        return;
                    }
                    EventSender.sendOpenMiniGame(this.listener.dialog.helper, this.listener.dialog.miniGames.getJSONObject(PlayerExitDialog.exitPromptAnswered).getString("key"));
                    PlayerExitDialog.exitPromptAnswered++;
                } catch (Exception e) {
                    Logger.logError("PlayerExitDialog", "btnPlayGame onClick " + e);
                }
                this.listener.dialog.dismissIfShowing();
            } else if (this.listener.dialog.exitState == 2) {
                // Any rating below the top star takes the feedback path. With five stars, tapping
                // the third gives selectedStars 2 and 3 < 5, while tapping the fifth gives 5 < 5,
                // which falls through to the countdown.
                if (this.listener.dialog.selectedStars + 1 < this.listener.dialog.stars.length) {
                    this.listener.dialog.sendFeedback("feedback");
                    PlayerExitDialog.suppressExitPrompt = true;
                    CommonData.dataHelper.emit("GFM", new JSONObject());
                    this.listener.dialog.helper.showDefaultLoader();
                    this.listener.dialog.dismissIfShowing();
                    return;
                }
                this.listener.dialog.startCountdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
