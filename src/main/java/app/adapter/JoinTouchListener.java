/*
 * Handles touches on one table row's join button, with a debounce and a check that the finger is
 * released on the button. Events are handled only when more than 500 ms have passed since the last
 * accepted release. The adapter's lastClickTime and touchBounds hold that state and are shared by
 * every row's listener. A release inside the bounds stored on press emits the row's "_id" as
 * "catid" and shows the loader.
 */
package app.adapter;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONObject;

class JoinTouchListener implements View.OnTouchListener {
    final TableListAdapter adapter;
    final JSONObject item;

    JoinTouchListener(TableListAdapter adapter, JSONObject item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionevent) {
        if (SystemClock.elapsedRealtime() - adapter.lastClickTime > 500) {
            if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
                adapter.dimens.animateButtonPress(v);

                // Store bounds of the button when pressed
                adapter.touchBounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            } else if (motionevent.getAction() == MotionEvent.ACTION_UP) {
                adapter.dimens.animateTouchUp(v);
                adapter.lastClickTime = SystemClock.elapsedRealtime();
                CommonData.managerHelper.playBtnClick();
                // Check if the touch is still within the button bounds
                if (adapter.touchBounds != null && adapter.touchBounds.contains(v.getLeft() + (int) motionevent.getX(), v.getTop() + (int) motionevent.getY())) {
                    try {
                        JSONObject Data = new JSONObject();
                        Data.put("catid", item.getString("_id"));
                        CommonData.dataHelper.emit("FTAJDM", Data);
                        adapter.dimens.showDefaultLoader();
                    } catch (Exception e) {
                        Logger.logException("TableListAdapter", "holder.btnJoin.setOnTouchListener", e);
                    }
                }
            }
            return true;
        }
        // Inside the 500 ms window the event is left unconsumed, so the view's own touch handling
        // receives it.
        return false;
    }
}
