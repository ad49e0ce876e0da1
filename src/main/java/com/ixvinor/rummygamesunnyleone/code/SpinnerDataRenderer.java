package com.ixvinor.rummygamesunnyleone.code;

import android.text.SpannableString;
import android.widget.TextView;

import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the spinner text views from spinnerData. It sets view text, so it must run on the UI
 * thread.
 */
class SpinnerDataRenderer implements Runnable {
    final SpinnerEventRunnable owner;
    final JSONObject data;

    SpinnerDataRenderer(SpinnerEventRunnable owner, JSONObject data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            JSONArray array = data.getJSONArray("spinnerData");
            for (int i = 0; i < array.length(); i++) {
                JSONObject spinnerObj = array.getJSONObject(i);
                // Entries beyond textViews.length are skipped. With fewer entries, the remaining
                // views keep their old text.
                if (i >= owner.holder.activity.textViews.length) {
                    //MORE RECORDS FROM SERVER THAN TEXT VIEWS
                    //Ignore the rest
                } else {
                    if (spinnerObj.has("amt")) {
                        String rewardType = spinnerObj.getString("rewards");
                        Activity_Spinner.access$6600(owner.holder.activity, rewardType);
                        // iconRes is read after access$6600 runs for this entry's reward type.
                        // Zero or less shows a rupee prefix.
                        if (owner.holder.activity.iconRes <= 0) {
                            owner.holder.activity.textViews[i].setText("₹ " + NumberFormatUtils.formatCompact(spinnerObj.getLong("amt")));
                        } else {
                            TextView view = owner.holder.activity.textViews[i];
                            String tag = "<icn>";
                            Activity_Spinner activity = owner.holder.activity;
                            TextView tv = owner.holder.activity.textViews[i];
                            // Otherwise the text starts with the "<icn>" tag, and access$7000 gets
                            // the tag, iconRes and both reward amounts.
                            SpannableString ss = new SpannableString(tag + " " + NumberFormatUtils.formatCompact(spinnerObj.getLong("amt")));
                            Activity_Spinner.access$7000(activity, tv, ss, tag, owner.holder.activity.iconRes, owner.holder.activity.rewardAmountA, owner.holder.activity.rewardAmountB);
                            view.setText(ss);
                        }
                    } else {
                        // An entry without "amt" clears its view.
                        owner.holder.activity.textViews[i].setText("");
                    }
                }
            }
        } catch (Exception e) {
            // One malformed entry ends the loop, and later views keep their old text.
            e.printStackTrace();
        }

    }
}
