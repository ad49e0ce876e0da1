/*
 * Handles a tap on an avatar row. It plays the click sound, then posts a SelectPositionRunnable
 * for the row's bound position to the adapter's Handler, which is created on the first tap and
 * shared after that, so the selection change runs after the click handler returns.
 */
package app.adapter;

import android.os.Handler;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class AvatarClickListener implements View.OnClickListener {
    final AvatarAdapter adapter;
    final int position;

    AvatarClickListener(AvatarAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            CommonData.managerHelper.playBtnClick();
            if (adapter.handler == null) {
                adapter.handler = new Handler();
            }
            adapter.handler.post(new SelectPositionRunnable(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
