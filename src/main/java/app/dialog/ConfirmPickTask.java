/*
 * Handles a tap in the friend-table dialog once it has been posted. The close button or back image
 * dismisses the dialog. The play-now button dismisses it, then builds a request from the dialog's
 * selected value, player count, re-pick switch and game-type radios, shows the loader and emits
 * the request as "CPT".
 */
package app.dialog;

import android.view.View;

import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class ConfirmPickTask implements Runnable {
    final FriendTableDialog owner;
    final View view;

    ConfirmPickTask(FriendTableDialog dialog, View v) {
        this.owner = dialog;
        this.view = v;
    }

    @Override
    public void run() {
        try {
            if (view == this.owner.closeButton || view == this.owner.closeBackImage) {
                this.owner.dismissSafely();
            } else if (view == this.owner.playNowButton) {
                try {
                    // Dismissal comes first, so the dialog is closed even if building or sending
                    // the request fails.
                    this.owner.dismissSafely();
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("bv", this.owner.selectedValue);
                    jSONObject.put("pCount", this.owner.selectedCount);
                    // A null tag counts as off, and only a true Boolean tag sends 1.
                    jSONObject.put("repick", (this.owner.rePickSwitchLayout.getTag() != null && ((Boolean) this.owner.rePickSwitchLayout.getTag()).booleanValue()) ? 1 : 0);
                    // If no radio is checked, the request is sent without a "gt" key.
                    if (this.owner.optionRadio1.isChecked()) {
                        jSONObject.put("gt", "Classic");
                    } else if (this.owner.optionRadio2.isChecked()) {
                        jSONObject.put("gt", "Deal");
                    } else if (this.owner.optionRadio3.isChecked()) {
                        jSONObject.put("gt", "Pool");
                    } else if (this.owner.optionRadio4.isChecked()) {
                        jSONObject.put("gt", "Bet");
                        // Bet tables never allow a re-pick
                        jSONObject.put("repick", 0);
                    }
                    this.owner.gameHelper.showDefaultLoader();
                    CommonData.dataHelper.emit("CPT", jSONObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
