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
                // Entries beyond sectorTexts.length are skipped. With fewer entries, the remaining
                // views keep their old text.
                if (i >= owner.holder.spinner.sectorTexts.length) {
                    //MORE RECORDS FROM SERVER THAN TEXT VIEWS
                    //Ignore the rest
                } else {
                    if (spinnerObj.has("amt")) {
                        String rewardType = spinnerObj.getString("rewards");
                        owner.holder.spinner.setRewardFromType(rewardType);
                        // rewardIconRes is read after setRewardFromType runs for this entry's
                        // reward type. Zero or less shows a rupee prefix.
                        if (owner.holder.spinner.rewardIconRes <= 0) {
                            owner.holder.spinner.sectorTexts[i].setText("₹ " + NumberFormatUtils.formatCompact(spinnerObj.getLong("amt")));
                        } else {
                            TextView view = owner.holder.spinner.sectorTexts[i];
                            String tag = "<icn>";
                            Activity_Spinner activity = owner.holder.spinner;
                            TextView tv = owner.holder.spinner.sectorTexts[i];
                            // Otherwise the text starts with the "<icn>" tag, and insertIcons gets
                            // the tag, rewardIconRes and both reward amounts.
                            SpannableString ss = new SpannableString(tag + " " + NumberFormatUtils.formatCompact(spinnerObj.getLong("amt")));
                            activity.insertIcons(tv, ss, tag, owner.holder.spinner.rewardIconRes, owner.holder.spinner.rewardAmountA, owner.holder.spinner.rewardAmountB);
                            view.setText(ss);
                        }
                    } else {
                        // An entry without "amt" clears its view.
                        owner.holder.spinner.sectorTexts[i].setText("");
                    }
                }
            }
        } catch (Exception e) {
            // One malformed entry ends the loop, and later views keep their old text.
            e.printStackTrace();
        }

    }
}
