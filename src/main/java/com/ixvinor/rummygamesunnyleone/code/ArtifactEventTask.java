/*
 * Turns one named event and its JSON payload into updates on the artifact screen held by
 * listener.main. With a blank payload, finishScreen is the only event that has an effect; with a
 * payload, ARTPUP is the only event acted on. ARTPUP reads a data object whose flag picks a tab:
 * ssi for coupons, smg for the meter and shs for hot shots. For every flag except shs, the shared
 * item strip of up to four entries and the coupon count are then redrawn from the itemDetails
 * array.
 */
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
 * listener.main views. Every exception, including a missing key or malformed JSON, is caught
 * and logged. Views already changed before the failure keep their new state.
 */
class ArtifactEventTask implements Runnable {
    final ArtifactHost listener;
    final String json;
    final String event;

    ArtifactEventTask(ArtifactHost listener, String json, String event) {
        this.listener = listener;
        this.json = json;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            if (json == null || json.equalsIgnoreCase("")) {
                Logger.logError("ArtifactMain", "Data is blank.........! " + event);
                // With no payload, every event other than finishScreen is logged and dropped.
                switch (event) {
                    case "finishScreen":
                        listener.main.finish();
                        break;
                    default:
                        Logger.logError("ArtifactMain", "Unhandled event...............!" + event);
                        break;
                }
                return;
            }

            final JSONObject parentJson = new JSONObject(json);
            switch (event) {
                case "ARTPUP":
                    // The loader is dismissed first, so it goes away even if a later key lookup
                    // throws.
                    listener.main.gameUtils.dismissLoader();

                    final JSONObject data = parentJson.getJSONObject("data");
                    // Starts empty so that a flag with no item list still gives the strip below an
                    // array of length zero.
                    JSONArray itemDetails = new JSONArray();

                    // Flag matching ignores case, so SSI and ssi pick the same branch.
                    if (data.getString("flag").equalsIgnoreCase("ssi")) {
                        ImageUtils.loadImageWithFallback(listener.main.text1Image, listener.main.gameUtils.getFullUrl(data.getString("nameImage")), R.drawable.art_txt_janeman_event);
                        listener.main.setupCoupons(data.getInt("maxCp"), data.getInt("cpCount"));
                        long time = data.getLong("artTimer");
                        // A timer of zero or less starts no countdown, and text 16 goes into text3
                        // instead; mode 1 is used here and mode 2 in the smg branch.
                        if (time > 0) {
                            listener.main.startCountdown(time, 1);
                        }else{
                            LocalizedStrings.setTextViewText(listener.main.text3, LocalizedStrings.artifactData, 16);
                        }
                        // With maxCp 5, the <n> in text 7 becomes 5.
                        listener.main.text2.setText(LocalizedStrings.getText(LocalizedStrings.artifactData, 7).replace("<n>", data.getString("maxCp")));
                        // With cpCount 3 and maxCp 5, this reads "3/5 " followed by text 8.
                        listener.main.weeklyPrize2Text.setText(data.getInt("cpCount") + "/" + data.getInt("maxCp") + " "+LocalizedStrings.getText(LocalizedStrings.artifactData, 8));
                        ImageUtils.loadImageWithoutPlaceholder(listener.main.sunnyMugImage, listener.main.gameUtils.getFullUrl(data.getString("giftImage")));

                        // Any value other than 1 hides the tag with INVISIBLE, which keeps its
                        // layout space.
                        if (data.getInt("isQualify") == 1) {
                            listener.main.mugTagText.setVisibility(View.VISIBLE);
                        }else{
                            listener.main.mugTagText.setVisibility(View.INVISIBLE);
                        }
                        itemDetails = data.getJSONArray("itemDetails");
                        listener.main.showCouponTab();
                        listener.main.selectTab(1);
                        // A touch state of 1 is reset to 0, and any other value is left as it is.
                        if (listener.main.touchState == 1) {
                            listener.main.touchState = 0;
                        }
                    } else if (data.getString("flag").equalsIgnoreCase("smg")) {
                        ImageUtils.loadImageWithoutPlaceholder(listener.main.prizeImage, listener.main.gameUtils.getFullUrl(data.getString("giftImage")));
                        // Here the countdown starts whatever the timer value, unlike the ssi
                        // branch, which checks for a value above zero.
                        listener.main.startCountdown(data.getLong("artTimer"), 2);
                        int per = data.getInt("per");
                        listener.main.rotateMeter(per);
                        listener.main.meter2Text.setText(LocalizedStrings.getText(LocalizedStrings.artifactData, 15).replace("<n>", data.getInt("pert")+""));
                        itemDetails = data.getJSONArray("itemDetails");
                        // Meter text by percent: up to 25 gives text 12, 26 to 75 gives text 10,
                        // and above 75 gives text 11; for example, per 50 gives text 10.
                        if(per<=25){
                            LocalizedStrings.setTextViewText(listener.main.meter11Text, LocalizedStrings.artifactData, 12);
                        }else if(per<=75){
                            LocalizedStrings.setTextViewText(listener.main.meter11Text, LocalizedStrings.artifactData, 10);
                        }else{
                            LocalizedStrings.setTextViewText(listener.main.meter11Text, LocalizedStrings.artifactData, 11);
                        }
                        listener.main.showTab2();
                        listener.main.selectTab(2);
                    } else {
                        if (data.getString("flag").equalsIgnoreCase("shs")) {
                            listener.main.showHotShotTab();
                            listener.main.selectTab(3);
                            listener.main.populateHotShots(data.getInt("maxLength"), data.getJSONArray("imageArray"));
                        }
                    }

                    // Every slot is hidden first, so slots from an earlier event do not stay
                    // visible when fewer items arrive.
                    if (!data.getString("flag").equalsIgnoreCase("shs")) {
                        listener.main.couponItem1Layout.setVisibility(View.GONE);
                        listener.main.couponItem2Layout.setVisibility(View.GONE);
                        listener.main.couponItem3Layout.setVisibility(View.GONE);
                        listener.main.couponItem4Layout.setVisibility(View.GONE);

                        listener.main.sign1Image.setVisibility(View.GONE);
                        listener.main.sign2Image.setVisibility(View.GONE);
                        listener.main.sign3Image.setVisibility(View.GONE);
                        listener.main.sign4Image.setVisibility(View.GONE);

                        // Slots fill in order and stop at four: with two items, slots 1 and 2 show
                        // and slots 3 and 4 stay hidden, and any item past the fourth is ignored.
                        // Each slot passes its own art_item drawable as the fallback image.
                        if (itemDetails.length() >= 1) {
                            listener.main.couponItem1Layout.setVisibility(View.VISIBLE);
                            listener.main.sign1Image.setVisibility(View.VISIBLE);

                            Logger.logError("ArtifactMain", "Path = " + listener.main.gameUtils.getFullUrl(itemDetails.getJSONObject(0).getString("image")));
                            ImageUtils.loadImageWithFallback(listener.main.coupon1Image, listener.main.gameUtils.getFullUrl(itemDetails.getJSONObject(0).getString("image")), R.drawable.art_item1);
                            listener.main.coupon1Text.setText(itemDetails.getJSONObject(0).getInt("count") + "");
                        }

                        if (itemDetails.length() >= 2) {
                            listener.main.couponItem2Layout.setVisibility(View.VISIBLE);
                            listener.main.sign2Image.setVisibility(View.VISIBLE);
                            ImageUtils.loadImageWithFallback(listener.main.coupon2Image, listener.main.gameUtils.getFullUrl(itemDetails.getJSONObject(1).getString("image")), R.drawable.art_item2);
                            listener.main.coupon2Text.setText(itemDetails.getJSONObject(1).getInt("count") + "");
                        }

                        if (itemDetails.length() >= 3) {
                            listener.main.couponItem3Layout.setVisibility(View.VISIBLE);
                            listener.main.sign3Image.setVisibility(View.VISIBLE);
                            ImageUtils.loadImageWithFallback(listener.main.coupon3Image, listener.main.gameUtils.getFullUrl(itemDetails.getJSONObject(2).getString("image")), R.drawable.art_item3);
                            listener.main.coupon3Text.setText(itemDetails.getJSONObject(2).getInt("count") + "");
                        }

                        if (itemDetails.length() >= 4) {
                            listener.main.couponItem4Layout.setVisibility(View.VISIBLE);
                            listener.main.sign4Image.setVisibility(View.VISIBLE);
                            ImageUtils.loadImageWithFallback(listener.main.coupon4Image, listener.main.gameUtils.getFullUrl(itemDetails.getJSONObject(3).getString("image")), R.drawable.art_item4);
                            listener.main.coupon4Text.setText(itemDetails.getJSONObject(3).getInt("count") + "");
                        }

                        // cpCount is read here for the smg flag as well, so if the key is missing,
                        // the outer catch logs the error after the items have already been drawn.
                        listener.main.coupon5Text.setText(data.getInt("cpCount") + "");
                    }

                    break;
                default:
                    // The payload has already been parsed by this point, so malformed JSON goes to
                    // the catch instead of reaching this log.
                    Logger.logError("ArtifactMain", "Unhandled event...............!" + event);
                    break;
            }

        } catch (Exception e) {
            Logger.logException("ArtifactMain", "listen Event Error = ", e);
        }
    }
}
