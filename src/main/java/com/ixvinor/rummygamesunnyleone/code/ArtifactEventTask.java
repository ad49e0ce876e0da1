package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.ImageUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runnable that applies one server event to the artifact screen by parsing json and updating
 * listener.activity views. Every exception, including a missing key or malformed JSON, is caught
 * and logged. Views already changed before the failure keep their new state.
 */
class ArtifactEventTask implements Runnable {
    final ArtifactEventListener listener;
    final String json;
    final String event;

    ArtifactEventTask(ArtifactEventListener listener, String json, String event) {
        this.listener = listener;
        this.json = json;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            // A null or empty payload is never parsed. Only "finishScreen" acts in that case, by
            // closing the activity.
            if (json == null || json.equalsIgnoreCase("")) {
                Logger.logError("ArtifactMain", "Data is blank.........! " + event);
                switch (event) {
                    case "finishScreen":
                        listener.activity.finish();
                        break;
                    default:
                        Logger.logError("ArtifactMain", "Unhandled event...............!" + event);
                        break;
                }
                return;
            }

            // Malformed JSON throws here and goes to the catch at the end.
            final JSONObject parentJson = new JSONObject(json);
            switch (event) {
                // The "flag" inside data picks the tab to fill: "ssi" fills tab 1, "smg" fills tab
                // 2 and "shs" fills tab 3. Any other flag fills no tab but still runs the item
                // block below.
                case "ARTPUP":
                    // The loader is dismissed first, so it goes away even if a later getX call
                    // throws on a missing key.
                    listener.activity.gameUtils.dismissLoader();

                    final JSONObject data = parentJson.getJSONObject("data");
                    // Starts empty, so an unknown flag leaves all four item slots hidden.
                    JSONArray itemDetails = new JSONArray();

                    if (data.getString("flag").equalsIgnoreCase("ssi")) {
                        ImageUtils.loadImageWithFallback(listener.activity.text1Image, listener.activity.gameUtils.getFullUrl(data.getString("nameImage")), R.drawable.art_txt_janeman_event);
                        listener.activity.setupCoupons(data.getInt("maxCp"), data.getInt("cpCount"));
                        long time = data.getLong("artTimer");
                        // A timer of zero or less shows fixed text 16 instead of starting a
                        // countdown.
                        if (time > 0) {
                            listener.activity.startCountdown(time, 1);
                        }else{
                            LocalizedStrings.setTextViewText(listener.activity.text3, LocalizedStrings.artifactData, 16);
                        }
                        // The "<n>" placeholder is replaced with maxCp as read from the JSON.
                        listener.activity.text2.setText(LocalizedStrings.getText(LocalizedStrings.artifactData, 7).replace("<n>", data.getString("maxCp")));
                        // For example, cpCount 3 and maxCp 10 give "3/10 " followed by localized
                        // text 8.
                        listener.activity.weeklyPrize2Text.setText(data.getInt("cpCount") + "/" + data.getInt("maxCp") + " "+LocalizedStrings.getText(LocalizedStrings.artifactData, 8));
                        ImageUtils.loadImageWithoutPlaceholder(listener.activity.sunnyMugImage, listener.activity.gameUtils.getFullUrl(data.getString("giftImage")));

                        if (data.getInt("isQualify") == 1) {
                            listener.activity.mugTagText.setVisibility(View.VISIBLE);
                        }else{
                            listener.activity.mugTagText.setVisibility(View.INVISIBLE);
                        }
                        itemDetails = data.getJSONArray("itemDetails");
                        listener.activity.showCouponTab();
                        listener.activity.selectTab(1);
                        // Only a touchState of 1 is reset to 0; other values are left as they are.
                        if (listener.activity.touchState == 1) {
                            listener.activity.touchState = 0;
                        }
                    } else if (data.getString("flag").equalsIgnoreCase("smg")) {
                        ImageUtils.loadImageWithoutPlaceholder(listener.activity.prizeImage, listener.activity.gameUtils.getFullUrl(data.getString("giftImage")));
                        listener.activity.startCountdown(data.getLong("artTimer"), 2);
                        int per = data.getInt("per");
                        listener.activity.rotateMeter(per);
                        listener.activity.meter2Text.setText(LocalizedStrings.getText(LocalizedStrings.artifactData, 15).replace("<n>", data.getInt("pert")+""));
                        itemDetails = data.getJSONArray("itemDetails");
                        // Bands: up to 25 uses text 12, 26 to 75 uses text 10, and above 75 uses
                        // text 11. Negative values fall in the first band.
                        if(per<=25){
                            LocalizedStrings.setTextViewText(listener.activity.meter11Text, LocalizedStrings.artifactData, 12);
                        }else if(per<=75){
                            LocalizedStrings.setTextViewText(listener.activity.meter11Text, LocalizedStrings.artifactData, 10);
                        }else{
                            LocalizedStrings.setTextViewText(listener.activity.meter11Text, LocalizedStrings.artifactData, 11);
                        }
                        listener.activity.showTab2();
                        listener.activity.selectTab(2);
                    } else {
                        if (data.getString("flag").equalsIgnoreCase("shs")) {
                            listener.activity.showHotShotTab();
                            listener.activity.selectTab(3);
                            listener.activity.populateHotShots(data.getInt("maxLength"), data.getJSONArray("imageArray"));
                        }
                    }

                    // The "shs" flag keeps its own layout; every other flag rebuilds the four item
                    // slots.
                    if (!data.getString("flag").equalsIgnoreCase("shs")) {
                        // Hide every slot first, so a shorter array than last time leaves no stale
                        // slot visible.
                        listener.activity.couponItem1Layout.setVisibility(View.GONE);
                        listener.activity.couponItem2Layout.setVisibility(View.GONE);
                        listener.activity.couponItem3Layout.setVisibility(View.GONE);
                        listener.activity.couponItem4Layout.setVisibility(View.GONE);

                        listener.activity.sign1Image.setVisibility(View.GONE);
                        listener.activity.sign2Image.setVisibility(View.GONE);
                        listener.activity.sign3Image.setVisibility(View.GONE);
                        listener.activity.sign4Image.setVisibility(View.GONE);

                        // Slot n is shown only when the array holds at least n entries. Entries
                        // past the fourth are ignored.
                        if (itemDetails.length() >= 1) {
                            listener.activity.couponItem1Layout.setVisibility(View.VISIBLE);
                            listener.activity.sign1Image.setVisibility(View.VISIBLE);

                            Logger.logError("ArtifactMain", "Path = " + listener.activity.gameUtils.getFullUrl(itemDetails.getJSONObject(0).getString("image")));
                            ImageUtils.loadImageWithFallback(listener.activity.coupon1Image, listener.activity.gameUtils.getFullUrl(itemDetails.getJSONObject(0).getString("image")), R.drawable.art_item1);
                            listener.activity.coupon1Text.setText(itemDetails.getJSONObject(0).getInt("count") + "");
                        }

                        if (itemDetails.length() >= 2) {
                            listener.activity.couponItem2Layout.setVisibility(View.VISIBLE);
                            listener.activity.sign2Image.setVisibility(View.VISIBLE);
                            ImageUtils.loadImageWithFallback(listener.activity.coupon2Image, listener.activity.gameUtils.getFullUrl(itemDetails.getJSONObject(1).getString("image")), R.drawable.art_item2);
                            listener.activity.coupon2Text.setText(itemDetails.getJSONObject(1).getInt("count") + "");
                        }

                        if (itemDetails.length() >= 3) {
                            listener.activity.couponItem3Layout.setVisibility(View.VISIBLE);
                            listener.activity.sign3Image.setVisibility(View.VISIBLE);
                            ImageUtils.loadImageWithFallback(listener.activity.coupon3Image, listener.activity.gameUtils.getFullUrl(itemDetails.getJSONObject(2).getString("image")), R.drawable.art_item3);
                            listener.activity.coupon3Text.setText(itemDetails.getJSONObject(2).getInt("count") + "");
                        }

                        if (itemDetails.length() >= 4) {
                            listener.activity.couponItem4Layout.setVisibility(View.VISIBLE);
                            listener.activity.sign4Image.setVisibility(View.VISIBLE);
                            ImageUtils.loadImageWithFallback(listener.activity.coupon4Image, listener.activity.gameUtils.getFullUrl(itemDetails.getJSONObject(3).getString("image")), R.drawable.art_item4);
                            listener.activity.coupon4Text.setText(itemDetails.getJSONObject(3).getInt("count") + "");
                        }

                        // cpCount is required for every non-"shs" flag; without it, getInt throws
                        // after the slots are already filled.
                        listener.activity.coupon5Text.setText(data.getInt("cpCount") + "");
                    }

                    break;
                default:
                    Logger.logError("ArtifactMain", "Unhandled event...............!" + event);
                    break;
            }

        } catch (Exception e) {
            Logger.logException("ArtifactMain", "listen Event Error = ", e);
        }
    }
}
