/*
 * Fills the dashboard's hot-shot panel from a JSON object. The nextImage field is resolved through
 * commonData into a full URL and loaded into the hot-shot image, the text is set from localized
 * artifact data, and the panel is shown. A missing nextImage key makes getString throw before
 * anything changes, and that exception is only printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.DownloadImageHelper;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;

import org.json.JSONObject;

class ImageLoadRunnable implements Runnable {
    final EventRunnable2 owner;
    final JSONObject json;

    ImageLoadRunnable(final EventRunnable2 owner, final JSONObject jobj) {
        this.owner = owner;
        this.json = jobj;
    }

    @Override
    public void run() {
        try {
            DownloadImageHelper.displayImageWithDelay(owner.host.dashboard.commonData.getFullUrl(json.getString("nextImage")), owner.host.dashboard.hotShotImage, 0, 0, null);
            owner.host.dashboard.hotShotText.setText(LocalizedStrings.getText(LocalizedStrings.artifactData, 49));
            owner.host.dashboard.showHotShot(true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
