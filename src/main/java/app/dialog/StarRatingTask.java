/*
 * Redraws PlayerExitDialog's stars after a tap, stores the chosen index in selectedStars, relabels
 * the exit button and reports the rating to TrackingHelper as a count starting at 1.
 */
package app.dialog;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

class StarRatingTask implements Runnable {
    final View view;
    final StarRatingListener listener;

    StarRatingTask(StarRatingListener starRatingListener, View view) {
        this.listener = starRatingListener;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // Starting at stars.length lets the stars before the tapped one pass the i <=
            // selectedStars test. If the view matches no star, every star is shown as selected and
            // the count sent is length + 1.
            this.listener.dialog.selectedStars = this.listener.dialog.stars.length;
            for (int i = 0; i < this.listener.dialog.stars.length; i++) {
                if (this.view == this.listener.dialog.stars[i]) {
                    this.listener.dialog.selectedStars = i;
                }
                // Tapping index 2 of five: indices 0 and 1 pass against 5, index 2 sets the value
                // to 2 and passes, and indices 3 and 4 fail. Each star's tag holds a Boolean that
                // matches its drawable.
                if (i <= this.listener.dialog.selectedStars) {
                    this.listener.dialog.stars[i].setBackgroundResource(R.drawable.star_selected);
                    this.listener.dialog.stars[i].setTag(true);
                } else {
                    this.listener.dialog.stars[i].setBackgroundResource(R.drawable.star_deselect);
                    this.listener.dialog.stars[i].setTag(false);
                }
            }
            // Uses the same threshold as FeedbackActionTask: any rating below the last star gets
            // the popupData label, and the top star gets the dashboardData label.
            if (this.listener.dialog.selectedStars + 1 < this.listener.dialog.stars.length) {
                LocalizedStrings.setTextViewText(this.listener.dialog.exitGameButton, LocalizedStrings.popupData, 25);
            } else {
                LocalizedStrings.setTextViewText(this.listener.dialog.exitGameButton, LocalizedStrings.dashboardData, 25);
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");
            stringBuilder.append(this.listener.dialog.selectedStars + 1);
            TrackingHelper.TrackingData obj = new TrackingHelper.TrackingData();
            obj.setLabel("Feedback");
            obj.setOption("star_taps ");
            obj.setDescription(stringBuilder.toString());
            TrackingHelper.sendTrackEventObject(obj.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
