/*
 * Writes the store prices returned by the billing query into the dialog's buy-price label.
 * SkuDetailsRunnable runs it on the UI thread.
 */
package app.dialog;

import java.util.ArrayList;

import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class PriceUpdateRunnable implements Runnable {
    final SkuDetailsRunnable owner;
    final ArrayList skus;

    PriceUpdateRunnable(SkuDetailsRunnable owner, ArrayList skus) {
        this.owner = owner;
        this.skus = skus;
    }

    @Override
    public void run() {
        try {
            // Each entry overwrites the same label, so the last entry reached wins. An entry that
            // fails to parse stops the loop and leaves the label as the previous entry set it.
            for (int index = 0; index < skus.size(); index++) {
                JSONObject jsonObject = new JSONObject((String) skus.get(index));
                String price = jsonObject.getString("price");
                // throws when the entry has no productId
                jsonObject.getString("productId");
                owner.dialog.tvBuyPrice.setText(price);
                Logger.logError("OutOfChipsDialog", "Returned value = " + price);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
